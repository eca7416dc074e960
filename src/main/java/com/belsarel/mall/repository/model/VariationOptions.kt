/*
 * Holds one option of a product variation as read from JSON through the Moshi names, and lets it
 * pass between Android components in a Parcel. writeToParcel writes the five strings in
 * constructor order, and CREATOR reads them back in that same order, so the two lists must change
 * together.
 */
package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class VariationOptions (
    @Json(name="optionId") var optionId: String?,
    @Json(name="optionName") var optionName: String?,
    @Json(name="variationId") var variationId: String?,
    @Json(name="variationName") var variationName: String?,
    @Json(name="variationOptionImageUrl") var variationOptionImageUrl: String?
) : Parcelable {
    // Falls back to "/" when there is no image URL to show
    val variationOptionImageDisplay: String
        get() = if (variationOptionImageUrl.isNullOrEmpty()) "/" else variationOptionImageUrl ?: ""

    /**
     * Zero means no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here must match the argument order in createFromParcel. A null field is
     * written as a null string and read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(optionId)
        out.writeString(optionName)
        out.writeString(variationId)
        out.writeString(variationName)
        out.writeString(variationOptionImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<VariationOptions> {
        override fun createFromParcel(parcel: Parcel): VariationOptions {
            return VariationOptions(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VariationOptions?> {
            return arrayOfNulls(size)
        }
    }
}
