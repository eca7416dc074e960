/*
 * Holds one status change of an order, read from JSON by Moshi and passed between Android
 * components as Parcelable or Serializable.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ReviewOrderStatusHistory(
    @Json(name = "status") var status: String?,
    @Json(name = "statusChangedOn") var statusChangedOn: String?,
    @Json(name = "orderStatusRemark") var orderStatusRemark: String?
) : Serializable, Parcelable
