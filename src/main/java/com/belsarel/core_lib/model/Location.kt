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
    // Posts and campaigns parcel it with Location.CREATOR, so the creator is spelled out (not @Parcelize).
    constructor(parcel: Parcel) : this(parcel.readValue(null) as Long?, parcel.readString(), parcel.readString(),
        parcel.readValue(null) as Double?, parcel.readValue(null) as Double?, parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeString(googlePlaceId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location = Location(parcel)
        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
