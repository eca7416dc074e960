package app

import com.belsarel.commons.location.model.LocationData
import o.PreferencesStore

/** The last known position as the explore search pages keep it (the app's stored location, `PreferencesStore`'s location data). */
object LocationPreferences {
    private var location: LocationData? = null

    /** Reads the stored position. */
    fun load() {
        location = PreferencesStore.readLocationData()
    }

    fun saveLocation(longitude: Double, latitude: Double) {
        val saved = LocationData(latitude.toString(), longitude.toString())
        location = saved
        PreferencesStore.saveLocationData(saved)
    }

    fun getSavedLatitude(): Double = current().latitude?.toDoubleOrNull() ?: 0.0

    fun getSavedLongitude(): Double = current().longitude?.toDoubleOrNull() ?: 0.0

    private fun current(): LocationData = location ?: PreferencesStore.readLocationData().also { location = it }
}
