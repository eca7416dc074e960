/*
 * Describes a post file by its size, type, key and storage locations, and is parceled by hand.
 * writeToParcel and Creator must handle the fields in the same order, or the values will shift
 * into the wrong fields.
 */
package com.belsarel.live.datamodel

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.Transient

data class LiveAddPostFiles(
    var width: Int? = 0,
    var height: Int? = 0,
    var type: String? = null,
    var key: String? = null,
    @Transient
    var localStorage: String? = null,
    @Transient
    var remoteStorage: String? = null
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Int is written as a flag followed by the value, so width 720 becomes 1 then
        // 720 and null becomes just 0.
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width!!)
        }

        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height!!)
        }

        out.writeString(type)
        out.writeString(key)
        out.writeString(localStorage)
        out.writeString(remoteStorage)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LiveAddPostFiles> {
        override fun createFromParcel(parcel: Parcel): LiveAddPostFiles {
            // Kotlin evaluates these arguments in source order, so each flag is read before its
            // value and the fields match the write order.
            return LiveAddPostFiles(
                width = if(parcel.readInt() == 0) null else parcel.readInt(),
                height = if(parcel.readInt() == 0) null else parcel.readInt(),
                type = parcel.readString(),
                key = parcel.readString(),
                localStorage = parcel.readString(),
                remoteStorage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveAddPostFiles?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveAddPostFiles> = Creator()
    }
}
