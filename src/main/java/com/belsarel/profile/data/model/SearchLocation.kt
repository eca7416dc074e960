/*
 * Holds one place picked from a location search: a user-given label, the place name, an address
 * line, a vicinity fallback, a place id, a distance text and optional coordinates. It is passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, because a parcel is read back by position and not by name.
 */
package com.belsarel.profile.data.model

import android.os.Parcel
import android.os.Parcelable

data class SearchLocation(
    var customName: String = "",
    var name: String = "",
    var location: String = "",
    var vicinity: String = "",
    var placeId: String? = "",
    var distance: String? = "",
    var latitude: Double? = null,
    var longitude: Double? = null
) : Parcelable {

    val forDisplayLocation: String
        get() {
            return if (location.isEmpty()) vicinity else location
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(customName)
            writeString(name)
            writeString(location)
            writeString(vicinity)
            writeString(placeId)
            writeString(distance)
            // Each nullable coordinate is written as an int flag followed by the double only when
            // present: latitude 14.5 writes 1 then 14.5, while null writes a single 0 and no
            // double.
            latitude?.let {
                writeInt(1)
                writeDouble(it)
            } ?: run {
                writeInt(0)
            }
            longitude?.let {
                writeInt(1)
                writeDouble(it)
            } ?: run {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchLocation> {

        override fun createFromParcel(parcel: Parcel): SearchLocation {
            // Reads in the same order the fields were written; for each coordinate the flag is
            // read first, and the double is read only when that flag is not 0.
            return with(parcel) {
                SearchLocation(
                    customName = readString(),
                    name = readString(),
                    location = readString(),
                    vicinity = readString(),
                    placeId = readString(),
                    distance = readString(),
                    latitude = if (readInt() == 0) null else readDouble(),
                    longitude = if (readInt() == 0) null else readDouble()
                )
            }
        }

        override fun newArray(size: Int): Array<SearchLocation?> {
            return arrayOfNulls(size)
        }

    }
}
