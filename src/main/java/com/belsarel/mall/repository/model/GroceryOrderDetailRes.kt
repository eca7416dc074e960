/*
 * Moshi-mapped model of one grocery order's detail response: identifiers, price and shipping
 * amounts kept as strings, the delivery day range, timestamps, ordered products, recipient address
 * and review. Every property is nullable and mutable, so explicit JSON nulls are accepted for
 * every field. totalPrice_2 turns the string total into a number.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json
import com.belsarel.mall.model.Address

data class GroceryOrderDetailRes(
    @Json(name = "id")
    var id: String?,
    @Json(name = "orderReferenceNumber")
    var orderReferenceNumber: String?,
    @Json(name = "orderReferenceNumberShortform")
    var orderReferenceNumberShortform: String?,
    @Json(name = "totalPrice")
    var totalPrice: String?,
    @Json(name = "buyerAddressSnapshotId")
    var buyerAddressSnapshotId: String?,
    @Json(name = "userId")
    var userId: String?,
    @Json(name = "username")
    var username: String?,
    @Json(name = "additionalInfo")
    var additionalInfo: String?,
    @Json(name = "gemTransactionNumber")
    var gemTransactionNumber: String?,
    @Json(name = "overallStatus")
    var overallStatus: String?,
    @Json(name = "totalShippingFee")
    var totalShippingFee: String?,
    @Json(name = "minEstimatedDeliveryDays")
    var minEstimatedDeliveryDays: Int?,
    @Json(name = "maxEstimatedDeliveryDays")
    var maxEstimatedDeliveryDays: Int?,
    @Json(name = "createdAt")
    var createdAt: String?,
    @Json(name = "updatedAt")
    var updatedAt: String?,
    @Json(name = "orderedProducts")
    var orderedProducts: List<GroceryOrderProduct>?,
    @Json(name = "recipientAddress")
    var recipientAddress: Address?,
    @Json(name = "productReview")
    var productReview: ProductReview?
) {
    // Total price parsed as a number; 0.0 when no price is set.
    val totalPrice_2: Double
        get() = this.totalPrice?.toDouble() ?: 0.0
}
