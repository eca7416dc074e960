/*
 * Describes one performance row with a label, count, percentage, progress value and country code,
 * all nullable, and makes it parcelable. Each nullable number travels as an int presence flag, 0
 * for null and 1 otherwise, followed by the value when present. writeToParcel and the Parcel
 * constructor must therefore keep the same field order: label, count, percentage, progressValue,
 * countryCode.
 */
package com.belsarel.campaigns.datamodel

import android.os.Parcel
import android.os.Parcelable

data class GoldenGemPerformance(
    val label: String?,
    val count: Long?,
    val percentage: Double?,
    val progressValue: Double?,
    val countryCode: String?
) : Parcelable {
    /**
     * Reads percentage, not the progressValue property, and truncates toward zero: 42.9 gives 42,
     * and null gives 0.
     */
    fun progressValue() : Int{
        return (percentage ?: 0.0).toInt()
    }

    /**
     * Each numeric field reads its flag first. A flag of 0 skips the value read entirely, matching
     * the writer's null branch.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0)
            null else
            parcel.readLong(),
        if (parcel.readInt() == 0)
            null
        else
            parcel.readDouble(),
        if (parcel.readInt() == 0)
            null
        else
            parcel.readDouble(),
        parcel.readString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        count.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        percentage.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        progressValue.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        parcel.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldenGemPerformance> {
        override fun createFromParcel(parcel: Parcel): GoldenGemPerformance {
            return GoldenGemPerformance(parcel)
        }

        override fun newArray(size: Int): Array<GoldenGemPerformance?> {
            return arrayOfNulls(size)
        }
    }
}
