/*
 * Holds a named age bracket with minimum and maximum ages that can be written to an Android Parcel
 * and tagged by its id. Equality and hashing look only at the name, with whitespace stripped and
 * case ignored. The companion supplies the parcel creator and a fixed auto range.
 */
package com.belsarel.campaigns.datamodel

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.belsarel.campaigns.R
import common.Taggable

data class AgeRange (
    val id: Long,
    var name: String = "",
    var minAge: Int = 0,
    var maxAge: Int = 0
): Parcelable, Taggable {
    override fun getTagId(): Long = id

    /**
     * Two ranges are equal when their names match ignoring case and all whitespace, so "18 - 23"
     * equals "18-23"; id and ages are not compared, and hashCode uses only the same normalized name.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AgeRange) {
            return name.replace("\\s".toRegex(), "")
                .equals(other.name.replace("\\s".toRegex(), ""), true)

        }
        return false
    }

    /**
     * Each character is folded through upper then lower case to match the ignoreCase comparison in
     * equals, so ranges that compare equal hash alike.
     */
    override fun hashCode(): Int {
        return name.replace("\\s".toRegex(), "")
            .map { Character.toLowerCase(Character.toUpperCase(it)) }
            .hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            // The fields are written in the order id, name, minAge, maxAge, and createFromParcel
            // reads them back in that same order, so the two must change together.
            writeLong(this@AgeRange.id)
            writeString(this@AgeRange.name)
            writeInt(this@AgeRange.minAge)
            writeInt(this@AgeRange.maxAge)
        }
    }

    companion object {
        val AGE_RANGE_AUTO_ID = 1L


        @JvmField
        val CREATOR: Parcelable.Creator<AgeRange>
                = object: Parcelable.Creator<AgeRange> {
            override fun createFromParcel(parcel: Parcel): AgeRange {
                // A null name read from the parcel becomes an empty string.
                return AgeRange(
                    parcel.readLong(),
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AgeRange?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * Builds the default range with id AGE_RANGE_AUTO_ID, the localized auto label as its
         * name, and ages 0 to 200.
         */
        fun getAutoAgeRangeObject(resources: Resources): AgeRange {
            val autoName = resources.getString(R.string.campaign_auto)
            return AgeRange(
                id = AGE_RANGE_AUTO_ID,
                name = autoName,
                minAge = 0,
                maxAge = 200
            )
        }
    }
}
