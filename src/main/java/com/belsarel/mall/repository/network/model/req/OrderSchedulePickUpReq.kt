package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** Books the courier pickup of an item being returned. */
data class OrderSchedulePickUpReq(
    @Json(name = "id") val id: String,
    @Json(name = "orderId") val orderId: String,
    @Json(name = "shipmentId") val shipmentId: String,
    @Json(name = "additionalInfo") val additionalInfo: String,
    @Json(name = "pickupDate") val pickupDate: String,
    @Json(name = "pickupAddressId") val pickupAddressId: String,
    @Json(name = "isDefaultAddress") val isDefaultAddress: Boolean
)
