/*
 * Holds one dynamic field record that Gson fills from the JSON keys named in SerializedName, and
 * that Android can pass between components as a Parcelable.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the constructor properties. The JSON
 * keys must match exactly, including the capitals in the two name keys. The null default for
 * dropdownOptions applies only when Kotlin code builds the object.
 */
@Parcelize
data class DynamicFields(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("deleted_at")
    val deletedAt: String?,
    @SerializedName("template_id")
    val templateId: String,
    @SerializedName("is_shared_field")
    val isSharedField: Boolean?,
    @SerializedName("field_id")
    val fieldId: String,
    @SerializedName("field_flag")
    val fieldFlag: String,
    @SerializedName("widget_data")
    val widgetData: String,
    @SerializedName("widget_type")
    val widgetType: Double?,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("dropdown_options")
    val dropdownOptions: List<DropDownOption>? = null,
    @SerializedName("Created_by_name")
    val createdByName: String?,
    @SerializedName("Updated_by_name")
    val updatedByName: String?
) : Parcelable
