package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Describes one dynamic form field; fieldKey and fieldValue are transient.
@Parcelize
data class DynamicFields(
    var label: String? = null,
    var field: String? = null,
    private var rangeComponent: String? = null,
    private var hint: String? = null,
    private var is_required: Boolean? = null,
    private var format: String? = null,
    var type: String? = null,
    private var fee: String? = null,
    var minValue: Double? = null,
    var max_length: Int? = null,
    var options: List<DropDownOption>? = null,

    @Transient
    var fieldKey: String? = null,

    @Transient
    var fieldValue: String? = null
) : Parcelable
