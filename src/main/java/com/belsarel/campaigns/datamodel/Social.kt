/*
 * Makes a single fbId string Parcelable by writing it as one String; createFromParcel throws if
 * that String reads back as null.
 */
package com.belsarel.campaigns.datamodel

import android.os.Parcel
import android.os.Parcelable

data class Social(val fbId: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(fbId)

    class Creator : Parcelable.Creator<Social> {
        override fun createFromParcel(parcel: Parcel) = Social(parcel.readString()!!)
        override fun newArray(size: Int): Array<Social?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Social> = Creator()
    }
}
