/*
 * Holds a tagged user name with x and y coordinates, and writes and reads them through a Parcel.
 */
package com.belsarel.live.datamodel

import android.os.Parcel
import android.os.Parcelable

data class LiveUserTagModel(
    var userName: String = "",
    var x: Double = 0.0,
    var y: Double = 0.0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the name, then x, then y, the same order the Parcel constructor reads them;
     * LiveStreamConfiguration calls this once per tag after writing the count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(userName)
        writeDouble(x)
        writeDouble(y)
    }

    companion object CREATOR : Parcelable.Creator<LiveUserTagModel> {
        override fun createFromParcel(parcel: Parcel): LiveUserTagModel {
            return LiveUserTagModel(parcel)
        }

        override fun newArray(size: Int): Array<LiveUserTagModel?> {
            return arrayOfNulls(size)
        }
    }
}
