// Stand-in for Google Play services' fused location provider: hands on to the platform's LocationManager.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import com.google.android.gms.tasks.Task

object LocationServices {
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

class FusedLocationProviderClient(context: Context) {
    private val locationManager = context.getSystemService(LocationManager::class.java)
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /**
     * Reads only the GPS provider's last fix, while the fused provider blends several sources.
     */
    val lastLocation get() = Task(locationManager.getLastKnownLocation(GPS_PROVIDER))

    fun requestLocationUpdates(request: LocationRequest?, callback: LocationCallback, looper: Looper?) {
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        listeners[callback] = listener
        // Ignores the request's priority and fastest interval, both of which the real client uses.
        locationManager.requestLocationUpdates(GPS_PROVIDER, request?.interval ?: 0, 0f, listener, looper ?: Looper.getMainLooper())
    }

    fun removeLocationUpdates(callback: LocationCallback?) {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
    }
}

class LocationRequest {
    var priority = 0
    var interval = 0L
    var fastestInterval = 0L

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        fun create() = LocationRequest()
    }
}

open class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult?) {}
}

class LocationResult(val locations: List<Location>)
