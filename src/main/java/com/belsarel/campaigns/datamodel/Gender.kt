/*
 * Models a selectable gender option that can be parcelled and returns its id as the tag id. equals
 * and hashCode rest on name alone, while id and value are only carried along. Creator rebuilds an
 * instance in the long, string, string order that writeToParcel uses.
 */
package com.belsarel.campaigns.datamodel

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.belsarel.campaigns.R
import tag.Taggable
import java.util.Locale

/**
 * Equality and hashCode use name only.
 */
data class Gender(
    var id: Long,
    var name: String = "",
    var value: String = ""
) : Parcelable, Taggable {
    override fun getTagId(): Long {
        return id
    }

    /**
     * Gender(1, "Male") equals Gender(7, "Male"). Since name is a var, changing it while the
     * object is a hash key changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Gender){
            name == other.name
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Gender> {
        override fun createFromParcel(parcel: Parcel): Gender {
            // A null name or value read back throws NullPointerException from !!.
            return Gender(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Gender?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gender> = Creator()

        val AUTO_GENDER_ID: Long = 1L
        /**
         * Builds the auto option with id 1; value is the localized name uppercased with the
         * default locale.
         */
        fun getAutoGenderObject(resources: Resources): Gender {
            return Gender(
                id = AUTO_GENDER_ID,
                name = resources.getString(R.string.campaign_auto),
                value = resources.getString(R.string.campaign_auto).uppercase(Locale.getDefault())
            )
        }
    }
}
