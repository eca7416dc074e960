/*
 * Carries an order's reference number and status, both nullable, as Moshi-mapped JSON fields.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class UpdateOrderData(
    @Json(name = "orderReferenceNumber")
    var orderReferenceNumber: String?,
    @Json(name = "status")
    var status: String?,
)
