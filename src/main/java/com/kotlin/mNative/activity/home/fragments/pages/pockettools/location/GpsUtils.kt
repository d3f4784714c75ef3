/*
 * Checks the platform GPS provider's enabled state for a listener, using a context that may be
 * null.
 */
package com.kotlin.mNative.activity.home.fragments.pages.pockettools.location

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

class GpsUtils(private val context: Context?) {

    interface onGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }

    /** Reports the GPS state at once; when it is off, opens the location settings. */
    fun turnGPSOn(onGpsListener: onGpsListener) {
        // With a null context nothing is reported, and the listener is never called.
        val context = context ?: return
        val isGPSEnable = context.getSystemService(LocationManager::class.java).isProviderEnabled(LocationManager.GPS_PROVIDER)
        onGpsListener.gpsStatus(isGPSEnable)
        // The listener hears false before the settings screen opens, and nothing reports back
        // after the user leaves it.
        if (!isGPSEnable) context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
