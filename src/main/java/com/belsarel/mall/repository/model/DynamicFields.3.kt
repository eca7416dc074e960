package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DynamicFields : Parcelable {
    var minValue: Double? = null

    /**
     * Falls back to 0.0 when no minimum is set, so callers never receive null.
     */
    fun getMinimumValue() : Double{
        return minValue ?: 0.0
    }

    var max_length: Int? = null

    var options: List<DropDownOption>? = null

    /**
     * JVM transient, so reflection-based serializers such as Gson skip this field.
     */
    @Transient
    var fieldKey: String? = null

    @Transient
    var fieldValue: String? = null
}
