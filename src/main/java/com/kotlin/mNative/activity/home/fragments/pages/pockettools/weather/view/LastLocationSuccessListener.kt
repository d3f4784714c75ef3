/*
 * Turns a location fix into a saved weather place. A known last location is reverse-geocoded at
 * once, and a null one leads to live updates where each fix is geocoded and stored. Coordinates
 * pass through the fragment's latitude and longitude fields, which storePlace reads by default, so
 * they are set before it is called.
 */
package com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.view

import android.location.Address
import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.OnSuccessListener
import com.snappy.core.database.entitiy.WeatherEntity

class LastLocationSuccessListener(private val permissionResult: CurrLocationPermissionResult) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        // A null last location falls back to live updates using the fragment's locationRequest.
        if (location != null) {
            permissionResult.fragment.latitude = location.latitude
            permissionResult.fragment.longitude = location.longitude
            // Coordinates become strings here and are parsed back inside getGeoCoder; when no
            // address is found, nothing is stored.
            val addrList = permissionResult.fragment.getGeoCoder(permissionResult.fragment.latitude.toString(), permissionResult.fragment.longitude.toString())
            addrList.firstOrNull()?.let { permissionResult.fragment.storePlace(it) }

        } else {
            // Through also, this callback is stored in the fragment's locationCallback before the
            // request is sent, so removeLocationUpdates below can name it.
            permissionResult.fragment.mFusedLocationClient?.requestLocationUpdates(permissionResult.fragment.locationRequest, object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    if (locationResult == null) {
                        return
                    }
                    // One result can carry several fixes. Each fix with an address saves its own entity.
                    for (location in locationResult.locations) {
                        if (location != null) {
                            permissionResult.fragment.latitude = location.latitude
                            permissionResult.fragment.longitude = location.longitude
                            val addrList = permissionResult.fragment.getGeoCoder(permissionResult.fragment.latitude.toString(), permissionResult.fragment.longitude.toString())
                            addrList.firstOrNull()?.let { permissionResult.fragment.storePlace(it) }
                            // Stopping updates is only attempted when isContinue is false. The
                            // fragment's locationCallback is this callback object.
                            if (!permissionResult.fragment.isContinue) {
                                if (permissionResult.fragment.mFusedLocationClient != null) {
                                    // Removal happens inside the loop, so later fixes in the same
                                    // result are still geocoded and stored.
                                    permissionResult.fragment.mFusedLocationClient?.removeLocationUpdates(permissionResult.fragment.locationCallback)
                                }
                            }
                        }
                    }
                }
            }.also { permissionResult.fragment.locationCallback = it }, null)
        }
    }
}

/**
 * Saves an address as a place of the page, at the last fix's coordinates unless others are given.
 */
internal fun WeatherListFragment.storePlace(address: Address, latitude: Double = this.latitude, longitude: Double = this.longitude) {
    // The secondary name joins the admin area and the country as "adminArea, countryName", and
    // only the first address line is kept; coordinates are stored as their Double.toString text,
    // so 51.5 becomes "51.5".
    val entity = WeatherEntity()
    entity.setMainName(address.locality)
    entity.setSecondaryName(address.adminArea + ", " + address.getCountryName())
    entity.setAddress(address.getAddressLine(0))
    entity.setLatitude(latitude.toString())
    entity.setLongitude(longitude.toString())
    // The page identifier ties the place to this page, the same key the fragment passes to
    // getAllWeatherList.
    entity.setPageIdentifier(pageIdentifier)
    weatherViewModel.storeWeatherIntoDatabase(entity)
}
