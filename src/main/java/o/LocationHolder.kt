package o

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings

/**
 * The device's position for the location picker, from Android's location service: the last known fix, a request for a new one
 * when there is none, and the location settings offered when location is off. The caller checks the permission first.
 */
@SuppressLint("MissingPermission")
class LocationHolder(private val context: Context) : LocationListener {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var location: Location? = null

    fun canGetLocation(): Boolean =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    fun getLocation(): Location? {
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        return location
    }

    fun requestLocationUpdate() {
        val provider = if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper())
    }

    fun updateLocation() = requestLocationUpdate()

    fun getLatitude(): Double? = getLocation()?.latitude

    fun getLongitude(): Double? = getLocation()?.longitude

    fun showSettingsAlert() {
        AlertDialog.Builder(context)
            .setMessage("Location is off. Turn it on in the settings?")
            .setPositiveButton("Settings") { _, _ -> context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun onLocationChanged(location: Location) {
        this.location = location
        locationManager.removeUpdates(this)
    }
}
