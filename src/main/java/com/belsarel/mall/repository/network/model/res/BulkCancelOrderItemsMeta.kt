/*
 * Carries Moshi-mapped metadata: a nullable timestamp string read from the JSON "timestamp" key.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class BulkCancelOrderItemsMeta(
    @Json(name = "timestamp") val timestamp: String? = null
)
