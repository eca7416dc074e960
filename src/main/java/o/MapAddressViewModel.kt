/*
 * Holds the edited street and coordinates for the map address screen and compares them with loaded
 * user info to detect unsaved changes.
 */
package o

import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.model.SearchLocation

class MapAddressViewModel : BaseViewModel() {
    private var street: String = ""
    private var latitude: Double? = null
    private var longitude: Double? = null

    fun setAddress(address: String) {
        street = address
        // Every setter posts true; observers re-check isDirty instead of using the posted value.
        validationTrigger().value = true
    }

    fun updateLatitude(latitude: Double?) {
        this.latitude = latitude
        validationTrigger().value = true
    }

    fun updateLongitude(longitude: Double?) {
        this.longitude = longitude
        validationTrigger().value = true
    }

    fun toSearchLocation(): SearchLocation =
        SearchLocation(
            location = street,
            latitude = latitude,
            longitude = longitude,
        )

    /**
     * With no user info, a null streetAddress never equals the non-null street, so the result is
     * true. Example: latitude "52.1" against an edited 52.1 matches, so the longitude check
     * decides.
     */
    fun isDirty(): Boolean {
        val userInfo = userInfo.value
        return when {
            userInfo?.streetAddress != street -> true
            userInfo?.latitude?.toDoubleOrNull() != latitude -> true
            else -> userInfo?.longitude?.toDoubleOrNull() != longitude
        }
    }

    override fun bindUserInfo(userInfo: UserInfo?) {
        super.bindUserInfo(userInfo)

        // Coordinates are parsed the same way isDirty parses them, so a fresh bind is clean unless
        // streetAddress is null.
        street = userInfo?.streetAddress.orEmpty()
        latitude = userInfo?.latitude?.toDoubleOrNull()
        longitude = userInfo?.longitude?.toDoubleOrNull()
    }
}
