/*
 * A Parcelable phone label, which may be custom. It is flattened into the parcel as id, text and
 * an int flag.
 */
package com.belsarel.profile.data.model

import android.os.Parcel
import android.os.Parcelable

data class PublicPhoneNumberLabel(
    var id: Long = 0,
    var label: String = "",
    var isCustom: Boolean = false
): Parcelable{
    /**
     * isCustom is restored from an int, so any nonzero value means true.
     */
    constructor(p: Parcel): this(
        id = p.readLong(),
        label = p.readString()!!,
        isCustom = p.readInt() != 0)
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(label)
        // Writes 1 or 0 so the constructor's nonzero check restores the flag. isSelected is never
        // written, so it resets to false after unparceling.
        parcel.writeInt(if (isCustom) 1 else 0 )
    }

    companion object CREATOR: Parcelable.Creator<PublicPhoneNumberLabel> {
        override fun createFromParcel(parcel: Parcel) = PublicPhoneNumberLabel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PublicPhoneNumberLabel>(size)
    }

    // Not part of equality or the parcel
    var isSelected: Boolean = false
}
