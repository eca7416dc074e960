/*
 * Holds one shipment history entry that Moshi reads from JSON.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON leave it null.
 */
data class GetShipmentHistoryResults(
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "remarks")
    val remarks: GetShipmentHistoryRemarks? = null,
    @Json(name = "createdAt")
    val createdAt: String? = null
)
