package o

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belsarel.profile.R

/** The map address screen's way on: to searching a place on the map, from the address and coordinates it has. */
object EditMapAddressFragmentDirections {
    fun fromEditMapAddressToSearchByMap(
        geoCodeLocation: String? = null,
        defaultLatitude: Double? = null,
        defaultLongitude: Double? = null
    ): NavDirections = object : NavDirections {
        override fun getActionId(): Int = R.id.fromEditMapAddressToSearchByMap

        override fun getArguments(): Bundle = Bundle().apply {
            putString("geoCodeLocation", geoCodeLocation)
            defaultLatitude?.let { putDouble("defaultLatitude", it) }
            defaultLongitude?.let { putDouble("defaultLongitude", it) }
        }
    }
}
