package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** Moves a shipment to a new status, e.g. COMPLETED when the buyer confirms receipt. */
data class UpdateShipmentStatusReq(
    @Json(name = "status") val status: String,
    @Json(name = "statusRemark") val statusRemark: String,
    @Json(name = "shipmentId") val shipmentId: String,
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String
)
