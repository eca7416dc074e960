/*
 * A Parcelable public phone entry whose label is written inline in the same parcel rather than as
 * a nested Parcelable.
 */
package com.belsarel.profile.data.model

import android.os.Parcel
import android.os.Parcelable

data class PublicPhoneNumber (
    var id: Long = 0,
    var contactNumber: String = "",
    var label: PublicPhoneNumberLabel = PublicPhoneNumberLabel()
): Parcelable {
    /**
     * The label is read last through its CREATOR, which matches writeToParcel's order.
     */
    constructor(p: Parcel): this(p.readLong(), p.readString()!!, PublicPhoneNumberLabel.createFromParcel(p))
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(contactNumber)
            // Delegates to the label, so its fields follow id and number in the stream.
            label.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<PublicPhoneNumber> {
        override fun createFromParcel(parcel: Parcel) = PublicPhoneNumber(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PublicPhoneNumber>(size)
    }
}
