/*
 * Holds one dynamic form field read from JSON by Moshi, each @Json key naming its property, and
 * passed between Android components by the Parcelable code @Parcelize builds from the constructor
 * properties. Every property is nullable, fieldKey and fieldValue default to null, and only
 * fieldValue is a var, so it can change after parsing.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.squareup.moshi.Json

@com.squareup.moshi.JsonClass(generateAdapter = false)
@kotlinx.android.parcel.Parcelize
data class DynamicFields (@Json(name = "label")
val label: String?,
                               @Json(name = "field")
val field: String?,
                               @Json(name = "rangeComponent")
val rangeComponent: String?,
                               @Json(name = "hint")
val hint: String?,

                               @Json(name = "is_required")
val is_required: Boolean?,
                               @Json(name = "format")
val format: String?,
                               @Json(name = "type")
val type: String?,
                               @Json(name = "fee")
val fee: String?,
                               @Json(name = "minValue")
val minValue: Double?,
                               @Json(name = "max_length")
val max_length: Int?,
                               @Json(name = "options")
val options: List<DropDownOption>?,
                               val fieldKey: String? = null,
                               var fieldValue: String? = null) : Parcelable {

    /**
     * Besides returning the flags, each call rewrites the companion's primaryCounter, which all
     * instances share.
     */
    override fun describeContents() : Int {
        // With secondaryCounter at 0, shifted is 29.
        val shifted = secondaryCounter + 29
        primaryCounter = shifted % 128
        // The returned flags are always 0, as the object holds no file descriptor.
        val flags = 0
        // This replaces the value set above, so with secondaryCounter at 0 each call leaves
        // primaryCounter at 1.
        primaryCounter = (secondaryCounter + 1) % 128
        return flags
    }

    /**
     * These counters are not constructor properties, so they are never written to the parcel.
     */
    companion object {
        private var primaryCounter : Int = 0

        /**
         * This is only read here, so it stays at 0.
         */
        private var secondaryCounter : Int = 0
    }

}
