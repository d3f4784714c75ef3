package com.snappy.core.globalmodel

/** The app's manifest data; the backend sends it, and these defaults stand till then. */
class BaseData(val appData: AppData = AppData())

class AppData(
        val appBackground: List<String>? = listOf("#FAFAFA"),
        val pageOverlayColor: String = "#10000000",
        val primaryButtonBgColor: String? = "#1565C0",
        val buttonTextColor: String? = "#FFFFFF"
)
