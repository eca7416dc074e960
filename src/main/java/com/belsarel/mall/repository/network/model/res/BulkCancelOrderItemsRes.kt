/*
 * Moshi-mapped response for bulk order-item cancellation, with optional meta and results.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Both fields are nullable and default to null.
 */
data class BulkCancelOrderItemsRes(
    @Json(name = "meta") val meta: BulkCancelOrderItemsMeta? = null,
    @Json(name = "results") val results: BulkCancelOrderItemsResults? = null
)
