/*
 * Holds a named place with optional address, place id and coordinates, and implements Parcelable
 * so it can be passed through Android parcels. writeToParcel and Creator.createFromParcel must
 * keep the same order: three strings, then for each coordinate an int flag followed by a double
 * only when the flag is 1.
 */
package com.belsarel.live.datamodel

import android.os.Parcel
import android.os.Parcelable

data class LocationData(
    var name: String,
    var address: String? = null,
    var placeId: String? = null,
    var longitude: Double? = null,
    var latitude: Double? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(placeId)
        // Writing a 0 flag with no double lets a null coordinate survive the round trip.
        if (longitude == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude!!)
        }
        if (latitude == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude!!)
        }
    }

    class Creator : Parcelable.Creator<LocationData> {
        override fun createFromParcel(parcel: Parcel): LocationData {
            // This throws if the parcel holds a null name, because name is non-null.
            val name  = parcel.readString()!!
            val address = parcel.readString()
            val placeId = parcel.readString()
            val longitude = if (parcel.readInt() == 0) null
            else parcel.readDouble()

            val latitude = if (parcel.readInt() == 0) null
            else parcel.readDouble()
            return LocationData(name, address, placeId, longitude, latitude)
        }

        override fun newArray(size: Int): Array<LocationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationData> = Creator()
    }

}
