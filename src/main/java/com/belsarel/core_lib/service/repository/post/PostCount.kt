/*
 * Holds four nullable post counters decoded from JSON by Moshi, and parcels each one as a presence
 * flag followed, when present, by its int value. createFromParcel reads the four pairs in the same
 * order they are written, so a zero count and a null count stay distinct: rateSent = 3, comment =
 * null, rate = 7, repost = 0 writes the ints 1, 3, 0, 1, 7, 1, 0.
 */
package com.belsarel.core_lib.service.repository.post

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PostCount(
    @Json(name = "rateSent") var rateSent: Int? = 0,
    @Json(name = "comment") var comment: Int? = 0,
    @Json(name = "rate") var rate: Int? = 0,
    @Json(name = "repost") var repost: Int? = 0
): Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val rateSent = rateSent
        if (rateSent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rateSent)
        }
        val comment = comment
        if (comment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comment)
        }
        val rate = rate
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rate)
        }
        val repost = repost
        if (repost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(repost)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostCount> {
        override fun createFromParcel(parcel: Parcel): PostCount {
            val rateSent = if (parcel.readInt() == 0) null else parcel.readInt()
            val comment = if (parcel.readInt() == 0) null else parcel.readInt()
            val rate = if (parcel.readInt() == 0) null else parcel.readInt()
            // This is the same flag check as above with the test inverted; repost is the last
            // value, so nothing follows it in this object's data.
            val repost = if (parcel.readInt() != 0) parcel.readInt() else null
            return PostCount(rateSent, comment, rate, repost)
        }

        override fun newArray(size: Int): Array<PostCount?> {
            return arrayOfNulls(size)
        }
    }
}
