/*
 * Describes one dynamic form field, plus a mutable key and value, and flattens it into an Android
 * Parcel in a fixed order that the reading side must follow exactly.
 */
package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable

data class DynamicFields(
    val label: String? = null,
    val field: String? = null,
    val rangeComponent: String? = null,
    val hint: String? = null,
    val is_required: Boolean? = null,
    val format: String? = null,
    val type: String? = null,
    val fee: String? = null,
    val minValue: Double? = null,
    val max_length: Int? = null,
    val options: List<DropDownOption>? = null,

    @Transient
    var fieldKey: String? = null,
    @Transient
    var fieldValue: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(field)
        parcel.writeString(rangeComponent)
        parcel.writeString(hint)
        // Nullable primitives are written as a presence flag (0 for null, otherwise 1) followed by
        // the value, so false becomes 1 then 0.
        if (is_required == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (is_required) 1 else 0) }
        parcel.writeString(format)
        parcel.writeString(type)
        parcel.writeString(fee)
        if (minValue == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(minValue) }
        if (max_length == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(max_length) }
        // The list is written as a presence flag, then its size, then each option in order, so an
        // empty list writes 1 then 0.
        if (options == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(options.size); options.forEach { it.writeToParcel(parcel, flags) } }
        // The @Transient key and value are still written here, so they survive parcelling.
        parcel.writeString(fieldKey)
        parcel.writeString(fieldValue)
    }
}
