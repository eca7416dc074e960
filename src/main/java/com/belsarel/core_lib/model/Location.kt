package com.belsarel.core_lib.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A place a post is tagged with.
 */
data class Location(
    var id: Long? = null,
    var name: String? = null,
    var address: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var googlePlaceId: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeString(googlePlaceId)
    }

    override fun describeContents(): Int = 0

    /** Spelled out (not @Parcelize) because the Kotlin callers read Location.CREATOR. */
    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location = Location(
            parcel.readValue(Long::class.java.classLoader) as Long?,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
