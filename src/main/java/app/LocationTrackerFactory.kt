package app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.belsarel.commons.location.model.LocationData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import o.LocationRequestConfig
import o.PreferencesStore

/** Builds the main screen's location tracker for a request config. */
class LocationTrackerFactory {

    fun create(activity: Activity, config: LocationRequestConfig): LocationTracker = LocationTracker(activity, config)

    /** Whether the device's GPS is switched on. */
    fun isGpsEnabled(activity: Activity): Boolean =
        (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * Asks the fused location provider for fixes as the config says, while location may be read, and keeps
 * each fix as the app's location (PreferencesStore.saveLocationData).
 */
class LocationTracker(private val activity: Activity, private val config: LocationRequestConfig) {

    private val client = LocationServices.getFusedLocationProviderClient(activity.application)
    private var requested = false

    private val callback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val location = locationResult.lastLocation
            PreferencesStore.saveLocationData(LocationData(location.latitude.toString(), location.longitude.toString()))
        }
    }

    fun start() {
        if (requested || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) return
        val request = LocationRequest().also {
            it.priority = config.priority.value
            it.interval = config.interval
            it.fastestInterval = config.fastestInterval
            it.numUpdates = config.numUpdates
        }
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        requested = true
    }

    fun resume() = start()

    fun stop() {
        if (requested) {
            client.removeLocationUpdates(callback)
            requested = false
        }
    }
}
