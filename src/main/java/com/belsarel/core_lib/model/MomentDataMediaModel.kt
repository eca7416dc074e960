/*
 * Describes one media item of a moment (counts, URL, viewers and streaming fields) and moves it
 * through an Android Parcel. writeToParcel writes fields in a fixed order and the Parcel
 * constructor reads them back in that same order, so any field change must be made in both.
 * Viewers go out as a presence flag, a count and each User in turn.
 */
package com.belsarel.core_lib.model

import android.os.Parcel
import android.os.Parcelable

data class MomentDataMediaModel(
    var id: Long = 0,
    var type: String? = "",
    var createDate: String? = null,
    var rateSent: Int = 0,
    var totalViews: Int = 0,
    var totalRatesEarned: Int = 0,
    var url: String = "/",
    var viewers: List<User> ?= listOf(),
    var isStreaming: Boolean = false,
    var streamingUrl: String? = "",
    var videoThumbnailUrl: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ArrayList<User>().apply {
            // A flag of 0 means viewers were null; otherwise this count precedes the User records.
            val size = parcel.readInt()
            for(i in 0 until size){
                add(User.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(type)
        parcel.writeString(createDate)
        parcel.writeInt(rateSent)
        parcel.writeInt(totalViews)
        parcel.writeInt(totalRatesEarned)
        parcel.writeString(url)

        // Example: two viewers give 1, 2, then two User records; null writes only 0, which the
        // constructor reads back as null.
        viewers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (viewer in it) {
                viewer.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        // Stored as an int because the constructor decodes it with readInt() != 0.
        parcel.writeInt(if (isStreaming) 1 else 0)
        parcel.writeString(streamingUrl)
        parcel.writeString(videoThumbnailUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MomentDataMediaModel> {
        override fun createFromParcel(parcel: Parcel): MomentDataMediaModel {
            return MomentDataMediaModel(parcel)
        }

        override fun newArray(size: Int): Array<MomentDataMediaModel?> {
            return arrayOfNulls(size)
        }
    }
}
