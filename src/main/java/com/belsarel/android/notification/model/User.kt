/*
 * Carries a user's name, id, avatar and merchant flag between Android components as a Parcelable.
 * writeToParcel and the nested Creator must handle the four fields in the same order, because a
 * Parcel keeps no field names.
 */
package com.belsarel.android.notification.model

import android.os.Parcel
import android.os.Parcelable

data class User(
    val userName: String?,
    val userId: String?,
    val userAvatar: String?,
    val isMerchant: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userName)
        out.writeString(userId)
        out.writeString(userAvatar)
        // The flag travels as an int, 1 for true and 0 for false.
        out.writeInt(if (isMerchant) 1 else 0)
    }

    class Creator : Parcelable.Creator<User> {
        /**
         * Reads in exactly the order writeToParcel wrote, so swapping any two reads would quietly
         * mix up the fields.
         */
        override fun createFromParcel(parcel: Parcel): User {
            val userName = parcel.readString()
            val userId = parcel.readString()
            val userAvatar = parcel.readString()
            val isMerchant = parcel.readInt() != 0
            return User(userName, userId, userAvatar, isMerchant)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
