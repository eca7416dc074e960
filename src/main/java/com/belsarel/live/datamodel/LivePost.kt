/*
 * Holds a post's stream id, parent id, text fields and optional flags, and carries it across
 * Android Parcels. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must change
 * together.
 */
package com.belsarel.live.datamodel

import android.os.Parcel
import android.os.Parcelable

data class LivePost(
    var streamId : String? = "",
    var parentId : Long = 0,
    var title : String? = "",
    var content : String? = "",
    var hashtags : String? = "",
    var isRated : Boolean? = false,
    var reposterTitle : String? = null,
    var reposterContent : String? = null,
    var isHighlight : Boolean? = null
) : Parcelable
{
    // Named arguments are evaluated in written order, so each read takes the field written at the
    // same position. A presence flag of 0 gives null with no second read; flag 1 followed by 0
    // gives false.
    constructor(parent: Parcel) : this(
        streamId = parent.readString(),
        parentId = parent.readLong(),
        title = parent.readString(),
        content = parent.readString(),
        hashtags = parent.readString(),
        isRated = if(parent.readInt() == 0) null else parent.readInt() != 0,
        reposterTitle = parent.readString(),
        reposterContent = parent.readString(),
        isHighlight = if(parent.readInt() == 0) null else parent.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(streamId)
        dest.writeLong(parentId)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(hashtags)
        // Nullable booleans are written as a presence flag followed by the value
        if(isRated == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(if(isRated == false) 0 else 1)}
        dest.writeString(reposterTitle)
        dest.writeString(reposterContent)
        // Uses the same flag-then-value encoding as isRated and is the last thing the constructor
        // reads.
        if(isHighlight == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(if(isHighlight == false) 0 else 1)}
    }

    companion object CREATOR : Parcelable.Creator<LivePost> {
        override fun createFromParcel(parcel: Parcel): LivePost {
            return LivePost(parcel)
        }

        override fun newArray(size: Int): Array<LivePost?> {
            return arrayOfNulls(size)
        }
    }
}
