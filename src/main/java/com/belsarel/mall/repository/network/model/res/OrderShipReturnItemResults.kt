/*
 * Moshi maps this response JSON; both fields are nullable, so either may be absent or null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class OrderShipReturnItemResults(
    @Json(name = "updatedAt")
    var updatedAt: String?,

    @Json(name = "returnShipmentImageUrls")
    val returnShipmentImageUrls: List<String>?
)
