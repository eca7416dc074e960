package com.belsarel.mall.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * data class variation
 * @property id String
 * @property variationName String
 * @property options List<VariationOptions>
 */
@Parcelize
data class Variation(
    @Json(name = "id") val id: String,
    @Json(name = "variationName") val variationName: String,
    @Json(name = "options") val options: List<VariationOptions>
) : Parcelable {
    /**
     * Selection state for the UI only. It is skipped when parcelled and marked transient, so it
     * resets to false after a parcel round trip and is never read from or written to JSON.
     */
    @IgnoredOnParcel
    @Transient
    var selected = false
}
