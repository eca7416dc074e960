/*
 * Carries four interaction counts and parcels them as raw ints. writeToParcel writes comment,
 * rate, rateSent and repost in that order, and the Parcel constructor reads them back in the same
 * order. Adding or reordering a field therefore needs both places changed together.
 */
package com.belsarel.campaigns.datamodel

import android.os.Parcel
import android.os.Parcelable

data class Count(val comment: Int, val rate: Int, val rateSent: Int, val repost: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comment)
        parcel.writeInt(rate)
        parcel.writeInt(rateSent)
        parcel.writeInt(repost)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Count> {
        override fun createFromParcel(parcel: Parcel): Count {
            return Count(parcel)
        }

        override fun newArray(size: Int): Array<Count?> {
            return arrayOfNulls(size)
        }
    }
}
