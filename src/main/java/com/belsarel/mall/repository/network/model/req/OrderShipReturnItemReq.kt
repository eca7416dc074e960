package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** Marks a returned item as shipped, with the proof-of-shipment photo URLs. */
data class OrderShipReturnItemReq(
    @Json(name = "id") val id: String,
    @Json(name = "attachments") val attachments: List<String>
)
