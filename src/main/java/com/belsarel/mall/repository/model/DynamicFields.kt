/*
 * Describes one dynamic form field that Moshi reads from JSON and that can be passed between
 * Android components as a Parcelable. Computed getters replace null raw values with defaults, map
 * the type string to an adapter item type, and rewrite a day token in the date pattern.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.ui.billspayment.adapter.viewholder.AdapterItemType
import com.squareup.moshi.Json
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicFields(
    @Json(name = "label")
    var label: String? = "",
    @Json(name = "field")
    var field: String? = "",
    @Json(name = "rangeComponent")
    var rangeComponent: String? = "",
    @Json(name = "hint")
    var hint: String? = "",
    @Json(name = "is_required")
    var is_required: Boolean? = false,
    @Json(name = "format")
    var format: String? = "",
    @Json(name = "type")
    var type: String? = "",
    @Json(name = "fee")
    var fee: String? = "",
    @Json(name = "minValue")
    var minValue: Double? = null,
    @Json(name = "max_length")
    var max_length: Int? = 0,
    @Json(name = "options")
    var options: List<DropDownOption>? = emptyList(),
    @Transient
    var fieldKey: String? = null,
    @Transient
    var fieldValue: String? = null,
    val active: Boolean? = null,
    val editable: Boolean? = null,
    val regexValidation: String? = null
) : Parcelable {

    /**
     * A null minValue reads as 0.0.
     */
    val minimumValue: Double
        get() = minValue ?: 0.0

    val isRequired: Boolean
        get() = is_required ?: false

    val itemType: AdapterItemType
        get() {
            // Matching is exact and case-sensitive, so "number" or an unknown type also gives
            // NONE.
            if (type == null) return AdapterItemType.NONE

            return when (type) {
                "Number" -> AdapterItemType.NUMBER
                "Dropdown" -> AdapterItemType.DROP_DOWN
                "Calendar" -> AdapterItemType.CALENDAR
                "Text" -> AdapterItemType.TEXT
                "Boolean" -> AdapterItemType.BOOLEAN
                else -> AdapterItemType.NONE
            }
        }

    val dateFormat: String
        get() {
            // A null format falls back to "yyyy-MM-dd", but a blank format trims to "" and the
            // result is "".
            val dateFormat = format?.trim() ?: "yyyy-MM-dd"
            // Use the separator found in the pattern, falling back to "/"
            val separator = if (dateFormat.contains("-")) {
                "-"
            } else if (dateFormat.contains("/") || !dateFormat.contains(",")) {
                "/"
            } else {
                ","
            }

            // A comma becomes the separator only when the pattern has no dash or slash but has a
            // comma. For example, "DD/MM/YYYY" splits on "/" and becomes "dd/MM/YYYY".
            return dateFormat.split(separator).map {
                // Only a segment that is exactly "DD" changes, so " DD" or "DDD" stays as it is.
                if (it == "DD") {
                    it.lowercase(Locale.getDefault())
                } else {
                    it
                }
            }.joinToString(separator)
        }
}
