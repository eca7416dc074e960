/*
 * Holds one entry of an order's status history and writes it to and reads it from a Parcel. The
 * id, status and a presence flag for remarks are handled in the same order on both sides, and the
 * remarks body itself is written and read by its own class.
 */
package com.belsarel.mall.model

import android.os.Parcel
import android.os.Parcelable

data class DigitalLoadOrderStatusHistory(
    var id: String? = null,
    var status: String? = null,
    var remarks: DigitalLoadOrderStatusHistoryRemarks? = null
): Parcelable{
    companion object CREATOR : Parcelable.Creator<DigitalLoadOrderStatusHistory> {
        override fun createFromParcel(parcel: Parcel): DigitalLoadOrderStatusHistory {
            return DigitalLoadOrderStatusHistory(parcel)
        }

        override fun newArray(size: Int): Array<DigitalLoadOrderStatusHistory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A 0 flag gives null remarks, and any other value passes the rest of the parcel to
     * DigitalLoadOrderStatusHistoryRemarks.create.
     */
    constructor(parcel: Parcel):this(
        id=parcel.readString(),
        status=parcel.readString(),
        remarks=if (parcel.readInt() == 0) null else DigitalLoadOrderStatusHistoryRemarks.create(parcel)
    ){

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        // This flag must come before the remarks body so that the Parcel constructor knows whether
        // to read one.
        if (remarks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            remarks?.writeToParcel(parcel,flags)
        }

    }
}
