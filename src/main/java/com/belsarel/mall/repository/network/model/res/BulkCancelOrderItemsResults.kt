/*
 * Moshi-mapped JSON result holding an order reference number and a canceled-item count; absent
 * keys leave fields null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class BulkCancelOrderItemsResults(
    @Json(name = "orderReferenceNumber")
    val orderReferenceNumber: String? = null,
    @Json(name = "canceledItems")
    val canceledItems: Int? = null,
)
