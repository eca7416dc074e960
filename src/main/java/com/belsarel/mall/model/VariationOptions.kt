package com.belsarel.mall.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * data class variation options
 * @property id String
 * @property optionName String
 * @property imageUrl String?
 */
@Parcelize
data class VariationOptions (
    @Json(name = "id") val id: String,
    @Json(name = "optionName") val optionName: String,
    @Json(name = "imageUrl") val imageUrl: String? = null
) : Parcelable {
    /**
     * UI selection flag, not part of the JSON payload or the parcel; an option restored from a
     * parcel always comes back unselected.
     */
    @IgnoredOnParcel
    @Transient
    var selected = false
}
