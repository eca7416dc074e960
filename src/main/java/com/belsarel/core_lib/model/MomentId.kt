/*
 * Wraps a nullable moment id so it can be passed in a Parcel.
 */
package com.belsarel.core_lib.model

import android.os.Parcel
import android.os.Parcelable

data class MomentId (
    var id: Long? = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()==0) null else parcel.readLong()
    )

    /**
     * A leading int flag marks null: 0 alone for null, or 1 followed by the long, matching the
     * constructor's check.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MomentId> {
        override fun createFromParcel(parcel: Parcel): MomentId {
            return MomentId(parcel)
        }

        override fun newArray(size: Int): Array<MomentId?> {
            return arrayOfNulls(size)
        }
    }
}
