package o

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belsarel.commons.location.model.LocationData

/**
 * The location source core.AppLocationProvider drives (its LocationClient): a provider connects its client,
 * asks for the last fix or for updates as [config] says, and hands each fix on to [notifyLocation], which keeps
 * it as the app's location.
 */
abstract class LocationProviderBase(private val activity: Activity) {

    protected var config = LocationRequestConfig()
    private var running = false

    abstract fun connect()

    abstract fun requestLastLocation()

    abstract fun requestLocationUpdates()

    abstract fun stopLocationUpdates()

    fun setRequestConfig(config: LocationRequestConfig) {
        this.config = config
    }

    fun build() = connect()

    /** Asks for the location permission with [requestCode] when it is missing; otherwise starts with the last fix. */
    fun connect(requestCode: Int) {
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), requestCode)
            return
        }
        running = true
        requestLastLocation()
    }

    fun startUpdates() {
        running = true
        requestLocationUpdates()
    }

    fun pause() = stopLocationUpdates()

    fun stop() {
        stopLocationUpdates()
        running = false
    }

    fun isRunning() = running

    protected fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    protected fun isLocationEnabled(): Boolean {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    protected fun notifyLocation(locationData: LocationData) = PreferencesStore.saveLocationData(locationData)
}
