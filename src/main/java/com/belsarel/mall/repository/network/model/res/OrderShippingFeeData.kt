/*
 * Holds shipping-fee data that Moshi decodes from JSON keys matching each property name; every
 * property is nullable, so callers must handle null for each.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Pairs one seller's pickup region, total weight and products with a whole-number fee and a
 * minimum-to-maximum estimated delivery-day range.
 */
data class OrderShippingFeeData(
    @Json(name = "sellerProfileId")
    val sellerProfileId: String?,
    @Json(name = "pickupRegion")
    val pickupRegion: String?,
    @Json(name = "cumulativeWeightQty")
    val cumulativeWeightQty: Double?,
    @Json(name = "products")
    val products: List<ProductRes>?,
    @Json(name = "fee")
    val fee: Int?,
    @Json(name = "minEstimatedDeliveryDays")
    val minEstimatedDeliveryDays: Int?,
    @Json(name = "maxEstimatedDeliveryDays")
    val maxEstimatedDeliveryDays: Int?,
)
