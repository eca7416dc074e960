/*
 * Gets device coordinates from the Play services fused location client and passes them on through
 * notifyLocation as LocationData, with latitude and longitude as strings. connect must run before
 * any other call, because it sets the lateinit client; any other call before that throws
 * UninitializedPropertyAccessException. requestLastLocation asks for the cached fix. If that task
 * fails or returns no location, it falls back to requestLocationUpdates, whose results arrive in
 * the shared locationCallback. stopLocationUpdates unregisters that same callback instance.
 */
package o

import android.app.Activity
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.belsarel.commons.location.model.LocationData

class GoogleLocationProvider(private val activity: Activity) : LocationProviderBase(activity) {

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * One callback instance is used for both registering and removing updates. Removal matches by
     * instance, so passing a new object would leave updates running.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the newest fix in a delivered batch is forwarded; earlier fixes in the same
            // result are dropped.
            val lastLocation = locationResult.lastLocation

            val latitude = lastLocation.latitude.toString()
            val longitude = lastLocation.longitude.toString()

            notifyLocation(LocationData().also {
                it.latitude = latitude
                it.longitude = longitude
            })
        }
    }

    override fun connect() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity.application)
    }

    override fun requestLastLocation() {
        if (hasLocationPermission() && isLocationEnabled()) {
            fusedLocationProviderClient.lastLocation.addOnCompleteListener(::handleLastLocation)
        }
    }

    private fun handleLastLocation(task: Task<Location>) {
        // A failed task and a successful task with no cached fix are handled the same way, by
        // falling back to live updates.
        val location = if (task.isSuccessful) task.result else null
        if (location == null) {
            requestLocationUpdates()
            Logger.debug(TAG, "location == null . Request New Location updates")
        } else {
            val latitude = location.latitude.toString()
            val longitude = location.longitude.toString()

            notifyLocation(LocationData().also {
                it.latitude = latitude
                it.longitude = longitude
            })
        }
    }

    override fun requestLocationUpdates() {
        if (hasLocationPermission() && isLocationEnabled()) {
            // Request settings all come from config. numUpdates caps how many fixes are delivered
            // before the request ends.
            LocationRequest().also {
                it.priority = config.priority.value
                it.interval = config.interval
                it.fastestInterval = config.fastestInterval
                it.numUpdates = config.numUpdates
            }.let { locationRequest ->
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                    .addOnSuccessListener { Logger.debug(TAG, "Location Request Update Success.") }
                    .addOnFailureListener { Logger.error(TAG, "Google Location Update Failed. = ${it.localizedMessage}", it) }
            }
        }
    }

    override fun stopLocationUpdates() {
        // Unlike the request paths, removal does no permission or enabled check.
        val task = fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        task.addOnCompleteListener {
            if (it.isSuccessful) {
                Logger.debug(TAG, "Location Callback removed.")
            } else {
                Logger.error(TAG, "Failed to remove Location Callback. ${it.exception}", it.exception)
            }
        }
    }

    companion object {
        private const val TAG = "GoogleLocationProvider"
    }
}
