/*
 * Holds a place with coordinates, address parts, a place id and a distance range, and carries it
 * across Android Parcels. writeToParcel writes ten fields, and Creator reads them back
 * positionally in the same order. Equality compares only the name. The companion builds the auto
 * entry with a localized name.
 */
package com.belsarel.campaigns.datamodel

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.belsarel.campaigns.R
import tagging.Tagged

data class Location(val id: Long,
                    var name: String = "",
                    val country: String = "",
                    var address: String = "",
                    var longitude: Double = 0.0,
                    var latitude: Double = 0.0,
                    var streetAddress: String = "",
                    var googlePlaceId: String = "",
                    var minDistance: Long = 0,
                    var maxDistance: Long = 0) : Parcelable, Tagged {

    override fun getTagId(): Long = id

    /**
     * Only the name is compared, so id, coordinates and distances are ignored when matching.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Location) name == other.name else false
    }

    companion object {
        val AUTO_LOCATION_ID = 1L
        @JvmField val CREATOR: Parcelable.Creator<Location> = Creator()

        /**
         * Builds the auto entry with id 1, a name from the campaign_auto string, minDistance 0 and
         * maxDistance 1,000,000. Every other field keeps its default.
         */
        fun getAutoLocationObject(resources: Resources): Location {
            val autoPlaceString = resources.getString(R.string.campaign_auto)
            return Location(
                AUTO_LOCATION_ID,
                name = autoPlaceString,
                maxDistance = 1_000_000
            )
        }
    }

    class Creator : Parcelable.Creator<Location> {

        /**
         * The constructor arguments are positional and must match writeToParcel. Longitude is read
         * before latitude, and each !! throws if a string slot is null.
         */
        override fun createFromParcel(source: Parcel): Location = Location(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readDouble(),
            source.readDouble(),
            source.readString()!!,
            source.readString()!!,
            source.readLong(),
            source.readLong())

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(country)
        writeString(address)
        writeDouble(longitude)
        writeDouble(latitude)
        writeString(streetAddress)
        writeString(googlePlaceId)
        writeLong(minDistance)
        writeLong(maxDistance)
    }
}
