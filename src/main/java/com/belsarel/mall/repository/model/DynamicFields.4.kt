package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.ui.billspayment.adapter.viewholder.AdapterItemType
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class DynamicFields(
    val active: Boolean? = null,
    val editable: Boolean? = null,
    private var format: String? = null,
    private var type: String? = null,
    private var is_required: Boolean? = null,
    val regexValidation: String? = null,
    val hint: String? = null,
) : Parcelable {

    /**
     * A missing is_required counts as not required.
     */
    val isRequired: Boolean
        get() = is_required ?: false

    val itemType: AdapterItemType
        get() {
            if (type == null) return AdapterItemType.NONE

            // Type matching is case-sensitive, so "number" maps to NONE.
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
            // A null format falls back to "yyyy-MM-dd"; a blank one stays empty.
            val dateFormat = format?.trim() ?: "yyyy-MM-dd"
            // Use the separator found in the pattern, falling back to "/"
            val separator = if (dateFormat.contains("-")) {
                "-"
            } else if (dateFormat.contains("/") || !dateFormat.contains(",")) {
                "/"
            } else {
                ","
            }

            return dateFormat.split(separator).map {
                // Only an exact "DD" token becomes "dd", because in date patterns "D" means day of
                // year and "d" day of month; e.g. "DD/MM/yyyy" becomes "dd/MM/yyyy", while "DDD"
                // or "Dd" stay as they are.
                if (it == "DD") {
                    it.lowercase(Locale.getDefault())
                } else {
                    it
                }
            }.joinToString(separator)
        }

}
