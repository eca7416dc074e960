/*
 * Moshi reads a shipment-details response, mapping the JSON "meta" and "results" keys into
 * nullable fields.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.repository.model.Shipment

data class GetShipmentDetailsRes(
    @Json(name = "meta")
    val meta: GetShipmentDetailsMeta?,
    @Json(name = "results")
    val shipment: Shipment?,
)
