/*
 * Holds a status message plus reasons tied to sections, and looks those reasons up by a
 * GoldenGem.SectionType's name uppercased in the default locale. The Parcelable code writes the
 * message, then the reason count, then each reason, and the Creator reads them back in that same
 * order.
 */
package com.belsarel.campaigns.networkmodels

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class StatusRemarks(
    val message: String? = null,
    val reasons: List<StatusReasons> = emptyList()
): Parcelable {

    /**
     * Uses a case-sensitive substring test on each reason's section, so it can return true where
     * getStatusSection, which needs an exact match, returns null.
     */
    fun isStatusSection(section: GoldenGem.SectionType) : Boolean {
        reasons.forEach {
            if (it.section?.contains(section.name.uppercase(Locale.getDefault()), false) == true) {
                return true
            }
        }

        return false
    }

    /**
     * Returns the first reason whose section equals the uppercased name exactly; null if none
     * match or reasons is empty.
     */
    fun getStatusSection(section: GoldenGem.SectionType) : StatusReasons? {
        val sectionStr = section.name.uppercase(Locale.getDefault())
        return reasons.firstOrNull {
            it.section == sectionStr
        }
    }

    class Creator : Parcelable.Creator<StatusRemarks> {
        override fun createFromParcel(parcel: Parcel): StatusRemarks {
            return StatusRemarks(
                parcel.readString(),
                mutableListOf<StatusReasons>().apply {
                    // The count is read once when the range is built, so that many reasons follow;
                    // a count of zero yields an empty list.
                    for (i in 0 until parcel.readInt()) {
                        add(StatusReasons.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<StatusRemarks?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order here must mirror createFromParcel, since Parcel data is read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(reasons.size)
        reasons.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusRemarks> = Creator()
    }
}
