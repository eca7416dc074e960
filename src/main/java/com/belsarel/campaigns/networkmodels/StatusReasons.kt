/*
 * Pairs a section with a reason and implements Parcelable by hand. writeToParcel writes section
 * and then reason, and Creator, exposed through CREATOR, reads them back in that same order.
 */
package com.belsarel.campaigns.networkmodels

import android.os.Parcel
import android.os.Parcelable

data class StatusReasons(
    val section: String? = null,
    val reason: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(section)
        parcel.writeString(reason)
    }

    class Creator : Parcelable.Creator<StatusReasons> {
        override fun createFromParcel(parcel: Parcel): StatusReasons {
            // The reads must follow the write order, section first, or the two strings come back
            // swapped.
            return StatusReasons(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StatusReasons?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusReasons> = Creator()
    }
}
