/*
 * Holds one order's details as parsed from JSON, with Moshi generating the adapter that maps the
 * snake_case keys onto these nullable properties. Prices arrive as strings and are turned into
 * numbers only when asked for, by the two helper methods, so callers get numeric totals through
 * those rather than the raw fields.
 */
package com.belsarel.mall.repository.model

import com.belsarel.mall.model.Address

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class OrderDetailRes(
    @field:com.squareup.moshi.Json(name = "order_id")
    var orderId: String? = null,

    @field:com.squareup.moshi.Json(name = "total_price")
    var totalPrice: String? = null,
    @field:com.squareup.moshi.Json(name = "total_shipping_fee")
    var totalShippingFee: String? = null,
    @field:com.squareup.moshi.Json(name = "payment_method")
    var paymentMethod: Int? = 1,
    @field:com.squareup.moshi.Json(name = "courier_name")
    var courierName: String? = null,
    @field:com.squareup.moshi.Json(name = "tracking_number")
    var trackingNumber: String? = null,
    @field:com.squareup.moshi.Json(name = "estimated_delivery")
    var estimatedDelivery: String? = null,
    @get:com.squareup.moshi.Json(name = "status")
    var status: Int? = 0,

    @com.squareup.moshi.Json(name = "cancel_reason")
    var cancelReason: Int? = null,
    @com.squareup.moshi.Json(name = "cancel_comment")
    var cancelComment: String? = null,
    @field:com.squareup.moshi.Json(name = "created_at")
    var createdAt: String? = null,
    @field:com.squareup.moshi.Json(name = "updated_at")
    var updatedAt: String? = null,

    @field:com.squareup.moshi.Json(name = "ordered_products")
    var orderedProducts: List<OrderedProduct>? = null,
    @field:com.squareup.moshi.Json(name = "recipient_address")
    var recipientAddress: Address? = null,
    @field:com.squareup.moshi.Json(name = "product_review")
    var productReview: ProductReview? = null
) {
    // Total price as a number; 0.0 when no price is set.
    fun getTotalPrice_2(): Double = totalPrice?.toDouble() ?: 0.0

    // Shipping fee as a number; 0.0 when no fee is set.
    fun getTotalShippingFee_2(): Double = totalShippingFee?.toDouble() ?: 0.0
}
