/*
 * Holds one dynamic form field as parsed by Gson from JSON, with each property filled from the key
 * named in its SerializedName. It can be passed between Android components as a Parcelable. The
 * transient fieldKey and fieldValue are left out by Gson and are meant to be set in code
 * afterwards.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, so Gson's reflection still finds
 * its fields.
 */
@Keep
@Parcelize
class DynamicFields(

    @Expose
    @SerializedName("label")
    val label: String?,

    @Expose
    @SerializedName("field")
    val field: String?,

    @Expose
    @SerializedName("component")
    val rangeComponent: String?,

    @Expose
    @SerializedName("placeholde")
    val hint: String?,

    @Expose
    @SerializedName("required")
    val is_required: Boolean?,

    @Expose
    @SerializedName("format")
    val format: String?,

    @Expose
    @SerializedName("component")
    val type: String?,

    @Expose
    @SerializedName("fee")
    val fee: String?,

    @Expose
    @SerializedName("min")
    val minValue: Double?,

    @Expose
    @SerializedName("max_length")
    val max_length: Int?,

    @Expose
    @SerializedName("options")
    val options: List<DropDownOption>?,

    @Expose
    @Transient
    var fieldKey: String?,

    @Expose
    @Transient
    var fieldValue: String?

) : Parcelable {



    /**
     * Folds all thirteen properties in order with the factor 31, counting null as 0; if every
     * property is null, the result is 0.
     */
    override fun hashCode(): Int {
        // Calling hashCode on a nullable label uses Kotlin's Any?.hashCode, which gives 0 for
        // null, like the ?: 0 form below.
        var result = label.hashCode()
        result = 31 * result + (field.hashCode())
        result = 31 * result + (rangeComponent?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (is_required?.hashCode() ?: 0)
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (fee?.hashCode() ?: 0)
        result = 31 * result + (minValue?.hashCode() ?: 0)
        result = 31 * result + (max_length?.hashCode() ?: 0)
        result = 31 * result + (options?.hashCode() ?: 0)
        // Because fieldKey and fieldValue count here, setting them after parsing changes the hash,
        // so the object sits in a different slot if it is already in a hash-based set or map.
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        result = 31 * result + (fieldValue?.hashCode() ?: 0)
        return result
    }

}
