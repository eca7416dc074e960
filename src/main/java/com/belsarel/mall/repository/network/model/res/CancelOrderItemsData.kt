/*
 * Describes a network response entry for one canceled ordered product, read from JSON by Moshi
 * using the key named on each field.
 */
package com.belsarel.mall.repository.network.model.res

import com.belsarel.mall.repository.model.CanceledProductHistory
import com.squareup.moshi.Json

/**
 * Every field is nullable, so callers must handle missing values, and cancelStatus is read as a
 * nested CanceledProductHistory object.
 */
data class CancelOrderItemsData(
    @Json(name = "id")
    val id: String?,
    @Json(name = "orderReferenceNumber")
    val orderReferenceNumber: String?,
    @Json(name = "orderedProductId")
    val orderedProductId: String?,
    @Json(name = "cancelStatus")
    val cancelStatus: CanceledProductHistory?
)
