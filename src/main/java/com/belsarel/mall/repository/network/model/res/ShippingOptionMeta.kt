/*
 * Moshi reads a JSON object's "timestamp" key into a nullable, unparsed string.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class ShippingOptionMeta(
    @Json(name = "timestamp") val timestamp: String?
)
