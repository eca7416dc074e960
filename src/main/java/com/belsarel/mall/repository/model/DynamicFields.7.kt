package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The field values here are all nullable with no defaults, so every value may be absent and
 * callers must handle null for each one.
 */
@Parcelize
class DynamicFields : Parcelable {
    var label: String?=null
    var field:String?=null
    var rangeComponent:String?=null
    var hint: String?=null
    var is_required:Boolean?=null
    var format: String?=null
    var type: String?=null
    var fee: String?=null
    var minValue: Double?=null
    var max_length: Int?=null
    var options: List<DropDownOption>?=null
    /**
     * The JVM transient flag keeps fieldKey and fieldValue out of field-based serialization, so
     * they hold per-instance state set after creation.
     */
    @Transient
    var fieldKey: String?=null
    @Transient
    var fieldValue: String?=null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicFields) return false

        // Equality includes the transient fieldKey and fieldValue, so two identical field
        // definitions holding different entered values are not equal.
        return this.label == other.label &&
                this.field == other.field &&
                this.rangeComponent == other.rangeComponent &&
                this.hint == other.hint &&
                this.is_required == other.is_required &&
                this.format == other.format &&
                this.type == other.type &&
                this.fee == other.fee &&
                this.minValue == other.minValue &&
                this.max_length == other.max_length &&
                this.options == other.options &&
                this.fieldKey == other.fieldKey &&
                this.fieldValue == other.fieldValue
    }

}
