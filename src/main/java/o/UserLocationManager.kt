package o

import com.belsarel.commons.location.model.LocationData

/**
 * The last location the location providers stored.
 */
class UserLocationManager {
    fun lastLocation(): LocationData = EncryptedDataManager.getLocationData()
}
