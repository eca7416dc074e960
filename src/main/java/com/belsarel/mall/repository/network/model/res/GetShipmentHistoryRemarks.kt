/*
 * Moshi maps the JSON "message" key here, and it stays null when absent.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GetShipmentHistoryRemarks(
    @Json(name = "message")
    val message: String? = null,
)
