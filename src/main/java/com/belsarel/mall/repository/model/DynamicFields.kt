package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.squareup.moshi.Json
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
    var fieldValue: String? = null
) : Parcelable
