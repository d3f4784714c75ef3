/*
 * Reacts to the location permission outcome: on grant it asks GpsUtils to turn GPS on and reads
 * the last location, while forever-denied goes back to the fragment.
 */
package com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.view

import com.kotlin.mNative.activity.home.fragments.pages.pockettools.location.GpsUtils
import com.snappy.core.permissionhelper.PermissionResult

class CurrLocationPermissionResult(val fragment: WeatherListFragment) : PermissionResult {

    override fun permissionGranted() {
        val gpsUtils = GpsUtils(fragment.context)
        gpsUtils.turnGPSOn(GpsStatusListener(this))

        // isGPS is checked as soon as turnGPSOn returns, and the lookup runs only if the flag is
        // true at that moment.
        if (!fragment.isGPS) return
        fragment.activity?.let {
            fragment.mFusedLocationClient?.lastLocation?.addOnSuccessListener(it, LastLocationSuccessListener(this))
        }
    }

    override fun permissionForeverDenied() {
        fragment.handlePermissionForeverDenied()
    }

    override fun permissionDenied() {}
}
