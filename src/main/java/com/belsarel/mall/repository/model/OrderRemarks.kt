package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.model.Address
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Remarks attached to an order status: the cancel/return reason the buyer picked, the return
 * details, and the pickup schedule and proof of shipment the return flow adds later.
 */
@Parcelize
data class OrderRemarks(
    @Json(name = "reason") var reason: String? = null,
    @Json(name = "remarks") var remarks: String? = null,
    @Json(name = "shippingCondition") var shippingCondition: String? = null,
    @Json(name = "shippingResolution") var shippingResolution: String? = null,
    @Json(name = "attachments") var attachments: List<String>? = null,
    @Json(name = "additionalRemarks") var additionalRemarks: String? = null,
    @Json(name = "isRefundRequest") var isRefundRequest: Boolean? = null,
    @Json(name = "additionalInfo") var additionalInfo: String? = null,
    @Json(name = "itemCondition") var itemCondition: String? = null,
    @Json(name = "preferredResolution") var preferredResolution: String? = null,
    @Json(name = "imageUrls") var imageUrls: List<String>? = null,
    @Json(name = "pickupAddress") var pickupAddress: Address? = null,
    @Json(name = "pickupDate") var pickupDate: String? = null,
    @Json(name = "returnShipmentImageUrls") var returnShipmentImageUrls: List<String>? = null
) : Parcelable
