/*
 * Copies the GPS status that GpsUtils reports into the isGPS flag of the fragment held by the
 * permission result.
 */
package com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.view

import com.kotlin.mNative.activity.home.fragments.pages.pockettools.location.GpsUtils

class GpsStatusListener(private val permissionResult: CurrLocationPermissionResult) : GpsUtils.onGpsListener {
    override fun gpsStatus(isGPSEnable: Boolean) {
        permissionResult.fragment.isGPS = isGPSEnable
    }
}
