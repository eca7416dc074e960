/*
 * Lets a post pass between Android components as a Parcelable. The secondary constructor must read
 * exactly what writeToParcel writes, in the same order: for each nullable Long a 0/1 presence flag
 * then the value, then the two strings, then a flag, a count and each media entry encoded by
 * GoldenGemMediaInfo. CREATOR rebuilds instances through that constructor.
 */
package com.belsarel.campaigns.networkmodels.transactions

import android.os.Parcel
import android.os.Parcelable

data class GoldenGemPostFeed(
    var id:Long?=null,
    var parentId:Long?=null,
    var title:String?=null,
    var content:String?=null,
    var mediaContents:List<GoldenGemMediaInfo>?=null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else  parcel.readLong(),
        if (parcel.readInt() == 0) null else  parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else  parcel.run {
            val size = this.readInt()
            val list = ArrayList<GoldenGemMediaInfo>(size)
            for(i in 0 until size) {
                list.add(GoldenGemMediaInfo.CREATOR.createFromParcel(parcel))
            }
            return@run list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       // A flag of 0 stands for null, so the reader knows whether a Long follows.
       if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(parentId!!)
        }
        parcel.writeString(title)
        parcel.writeString(content)
        // Null writes only flag 0, while an empty list writes 1 then size 0, so the reader
        // restores an empty list rather than null.
        if (mediaContents == null) {
            parcel.writeInt(0)
        }else {
            mediaContents!!.run {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldenGemPostFeed> {
        override fun createFromParcel(parcel: Parcel): GoldenGemPostFeed {
            return GoldenGemPostFeed(parcel)
        }

        override fun newArray(size: Int): Array<GoldenGemPostFeed?> {
            return arrayOfNulls(size)
        }
    }
}
