/*
 * Describes one order's detail as Moshi reads it from JSON, with each @Json key mapped to a
 * nullable property of the same name, including the ordered products, the recipient address and a
 * product review.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json
import com.belsarel.mall.model.Address

data class OrderDetailRes(
    @Json(name = "id") var id: String? = null,
    @Json(name = "orderReferenceNumber") var orderReferenceNumber: String? = null,
    @Json(name = "orderReferenceNumberShortform") var orderReferenceNumberShortform: String? = null,
    @Json(name = "totalPrice") var totalPrice: String? = null,
    @Json(name = "subtotalLykaPrice") var subtotalLykaPrice: Double? = null,
    @Json(name = "buyerAddressSnapshotId") var buyerAddressSnapshotId: String? = null,
    @Json(name = "userId") var userId: String? = null,
    @Json(name = "username") var username: String? = null,
    @Json(name = "additionalInfo") var additionalInfo: String? = null,
    @Json(name = "gemTransactionNumber") var gemTransactionNumber: String? = null,
    @Json(name = "overallStatus") var overallStatus: String? = null,
    @Json(name = "totalShippingFee") var totalShippingFee: String? = null,
    @Json(name = "minEstimatedDeliveryDays") var minEstimatedDeliveryDays: Int? = 0,
    @Json(name = "maxEstimatedDeliveryDays") var maxEstimatedDeliveryDays: Int? = 0,
    @Json(name = "createdAt") var createdAt: String? = null,
    @Json(name = "updatedAt") var updatedAt: String? = null,
    @Json(name = "orderedProducts") var orderedProducts: List<OrderedProduct>? = null,
    @Json(name = "recipientAddress") var recipientAddress: Address? = null,
    @Json(name = "productReview") var productReview: ProductReview? = null
) {
    // Total price as a number; 0.0 when no price is set.
    fun getTotalPrice_2(): Double = totalPrice?.toDouble() ?: 0.0
}
