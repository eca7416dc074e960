/*
 * Holds a ranking user's profile fields and makes them Parcelable so instances can be written into
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order. That order is five strings, then two nullable booleans, each written as a presence
 * int followed by a value int.
 */
package com.belsarel.live.datamodel

import android.os.Parcel
import android.os.Parcelable

data class LiveRankingsUser(
        var id: String? = null,
        var fbId: String? = null,
        var username: String? = null,
        var fullName: String? = null,
        var profilePictureUrl: String? = null,
        var isVerified: Boolean? = null
        ,var isMerchant: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.fbId)
        parcel.writeString(this.username)
        parcel.writeString(this.fullName)
        parcel.writeString(this.profilePictureUrl)
        // Nullable booleans: a presence flag followed by the value
        if (this.isVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isVerified as Boolean) 1 else 0)
        }
        if (this.isMerchant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isMerchant as Boolean) 1 else 0)
        }
    }

    /**
     * Returns zero because the written fields are only strings and ints, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LiveRankingsUser> = object : Parcelable.Creator<LiveRankingsUser> {

            override fun createFromParcel(parcel: Parcel): LiveRankingsUser {
                // The value readInt runs only when the presence int is nonzero, so a null boolean
                // uses one int and a set one uses two. For example, the ints 1, 0 give false.
                return LiveRankingsUser(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else if (parcel.readInt() != 0) true else false
                        , if (parcel.readInt() == 0) null else if (parcel.readInt() != 0) true else false
                )
            }

            override fun newArray(size: Int): Array<LiveRankingsUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
