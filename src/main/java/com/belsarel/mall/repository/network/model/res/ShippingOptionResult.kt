/*
 * Holds a decoded shipping-option response, with each field bound by Moshi to its JSON key.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class ShippingOptionResult(
    @Json(name = "buyerMajorLocation")
    val buyerMajorLocation: String?,
    @Json(name = "orderShippingFee")
    val OrderShippingFeeData: List<OrderShippingFeeData>?,
    @Json(name = "totalFee")
    val totalFee: Int? = 0,
    @Json(name = "minEstimatedDeliveryDays")
    val minEstimatedDeliveryDays: Int?,
    @Json(name = "maxEstimatedDeliveryDays")
    val maxEstimatedDeliveryDays: Int?
) {
    /**
     * Returns totalFee, or 90 only when it is null; a total of 0 stays 0.
     */
    fun standardDelivery(): Int = totalFee ?: 90
}
