/*
 * Carries one comment on a post and makes it Parcelable, so it can travel inside an Android
 * Parcel. The secondary constructor and writeToParcel must read and write fields in exactly the
 * same order; any mismatch shifts every later value. Nullable Long fields are written as an Int
 * presence flag followed by the value only when present. Booleans are written as Ints.
 */
package com.belsarel.core_lib.model

import android.os.Parcel
import android.os.Parcelable

data class Comment(
    var id: Long? = 0L,
    var userId: Long? = 0L,
    var userName: String? = "",
    var fullName: String? = "",
    var content: String? = "",
    var profilePictureUrl: String? = "",
    var postId: Long? = 0L,
    var createDate: String? = "",
    var commentDate: String? = "",
    var isMerchant: Boolean = false,
    var isFollowing: Boolean = false,
    var isVerified: Boolean = false
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a 0 flag yields null and skips
     * reading the Long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for null, or 1 followed by the value, so null survives the round trip instead
        // of becoming 0.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        if (userId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(userId!!)
        }
        parcel.writeString(userName)
        parcel.writeString(fullName)
        parcel.writeString(content)
        parcel.writeString(profilePictureUrl)
        if (postId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(postId!!)
        }
        parcel.writeString(createDate)
        parcel.writeString(commentDate)
        // Parcel has no plain boolean writer here, so 1 stands for true and 0 for false.
        parcel.writeInt(if (isMerchant) 1 else 0)
        parcel.writeInt(if (isFollowing) 1 else 0)
        parcel.writeInt(if (isVerified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the CREATOR name to rebuild Comment instances.
     */
    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
