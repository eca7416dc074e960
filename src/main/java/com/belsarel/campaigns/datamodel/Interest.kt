/*
 * Holds an interest as an id, a name and a value, and carries it across Android Parcels.
 * writeToParcel writes id, name and value, and Creator reads them back in that same order.
 * Equality compares only the name, and the companion builds the fixed auto entry with id 1.
 */
package com.belsarel.campaigns.datamodel

import android.os.Parcel
import android.os.Parcelable
import tagging.Tagged

/**
 * Entity class for an interest
 */
data class Interest(val id: Long,
                    var name: String = "",
                    var value: String = ""
) : Parcelable, Tagged {

    override fun getTagId(): Long = id

    /**
     * Interests with the same name but different ids or values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Interest) name == other.name else false
    }

    companion object {
        val AUTO_INTEREST_ID = 1L

        @JvmField
        val CREATOR: Parcelable.Creator<Interest> = Creator()

        fun getAutoInterestObject(): Interest {
            return Interest(AUTO_INTEREST_ID, "Auto", "AUTO")
        }
    }

    class Creator : Parcelable.Creator<Interest> {

        /**
         * The reads must follow the write order in writeToParcel. Each !! throws if a string slot
         * holds null.
         */
        override fun createFromParcel(source: Parcel): Interest = Interest(source.readLong(),
            source.readString()!!,
            source.readString()!!)

        override fun newArray(size: Int): Array<Interest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(value)
    }

}
