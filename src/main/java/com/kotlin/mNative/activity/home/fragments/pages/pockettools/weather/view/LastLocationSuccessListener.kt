package com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.view

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.OnSuccessListener
import com.snappy.core.database.entitiy.WeatherEntity

class LastLocationSuccessListener(private val permissionResult: CurrLocationPermissionResult) : OnSuccessListener<Location> {
    /**
     * The fused client may report no cached location. In that case fresh updates are requested,
     * using the fragment's locationRequest.
     */
    override fun onSuccess(location: Location?) {
        if (location != null) {
            permissionResult.fragment.latitude = location.latitude
            permissionResult.fragment.longitude = location.longitude
            // Coordinates go through Double.toString and are parsed back inside getGeoCoder, e.g.
            // 43.65 becomes "43.65".
            val addrList = permissionResult.fragment.getGeoCoder(permissionResult.fragment.latitude.toString(), permissionResult.fragment.longitude.toString())
            val privData = WeatherEntity()
            privData.setMainName(addrList.get(0).locality)
            // Builds the second line as "adminArea, country", e.g. "Ontario, Canada".
            privData.setSecondaryName(addrList.get(0).adminArea + ", " + addrList.get(0).getCountryName())
            privData.setAddress(addrList.get(0).getAddressLine(0))
            privData.setLatitude(permissionResult.fragment.latitude.toString())
            privData.setLongitude(permissionResult.fragment.longitude.toString())
            // The page identifier ties the saved place to this page's list, so the observer in the
            // fragment sees it.
            privData.setPageIdentifier(permissionResult.fragment.pageIdentifier)
            permissionResult.fragment.weatherViewModel.storeWeatherIntoDatabase(privData)

        } else {
            permissionResult.fragment.mFusedLocationClient?.requestLocationUpdates(permissionResult.fragment.locationRequest, object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    if (locationResult == null) {
                        return
                    }
                    // One result can carry several fixes. Each non-null fix saves its own entity.
                    for (location in locationResult.locations) {
                        if (location != null) {
                            permissionResult.fragment.latitude = location.latitude
                            permissionResult.fragment.longitude = location.longitude
                            val addrList = permissionResult.fragment.getGeoCoder(permissionResult.fragment.latitude.toString(), permissionResult.fragment.longitude.toString())
                            val privData = WeatherEntity()
                            privData.setMainName(addrList.get(0).locality)
                            privData.setSecondaryName(addrList.get(0).adminArea + ", " + addrList.get(0).getCountryName())
                            privData.setAddress(addrList.get(0).getAddressLine(0))
                            privData.setLatitude(permissionResult.fragment.latitude.toString())
                            privData.setLongitude(permissionResult.fragment.longitude.toString())
                            privData.setPageIdentifier(permissionResult.fragment.pageIdentifier)
                            permissionResult.fragment.weatherViewModel.storeWeatherIntoDatabase(privData)
                            // Stopping updates is only attempted when isContinue is false, and it
                            // goes through the fragment's locationCallback, not this callback
                            // object.
                            if (!permissionResult.fragment.isContinue) {
                                if (permissionResult.fragment.mFusedLocationClient != null) {
                                    permissionResult.fragment.mFusedLocationClient?.removeLocationUpdates(permissionResult.fragment.locationCallback)
                                }
                            }
                        }
                    }
                }
            }, null)
        }
    }
}
