/*
 * Holds one grocery order's detail as Moshi parses it, with each JSON key bound to a constructor
 * property by its @Json name. Every property is nullable, so a key the payload omits comes through
 * as null.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json
import com.belsarel.mall.model.Address

/**
 * Money amounts such as totalPrice and totalShippingFee stay strings, so callers must parse them
 * before doing arithmetic.
 */
data class GroceryOrderDetailRes(
    @Json(name = "id")
    val id: String?,

    @Json(name = "orderReferenceNumber")
    val orderReferenceNumber: String?,

    @Json(name = "orderReferenceNumberShortform")
    val orderReferenceNumberShortform: String?,

    @Json(name = "totalPrice")
    val totalPrice: String?,

    @Json(name = "buyerAddressSnapshotId")
    val buyerAddressSnapshotId: String?,

    @Json(name = "userId")
    val userId: String?,

    @Json(name = "username")
    val username: String?,

    @Json(name = "additionalInfo")
    val additionalInfo: String?,

    @Json(name = "gemTransactionNumber")
    val gemTransactionNumber: String?,

    @Json(name = "overallStatus")
    val overallStatus: String?,

    @Json(name = "totalShippingFee")
    val totalShippingFee: String?,

    @Json(name = "minEstimatedDeliveryDays")
    val minEstimatedDeliveryDays: Int?,

    @Json(name = "maxEstimatedDeliveryDays")
    val maxEstimatedDeliveryDays: Int?,

    @Json(name = "createdAt")
    val createdAt: String?,

    @Json(name = "updatedAt")
    val updatedAt: String?,

    @Json(name = "orderedProducts")
    val orderedProducts: List<GroceryOrderProduct>?,

    @Json(name = "recipientAddress")
    val recipientAddress: Address?,

    @Json(name = "productReview")
    val productReview: ProductReview?

) {

    /**
     * Companion values are shared by all instances and sit outside the constructor, so JSON
     * mapping, equals, hashCode and copy ignore them.
     */
    companion object {
        /**
         * Starts at 1, while apiCounter starts at 0.
         */
        private var transactionCounter: Int = 1
        private var apiCounter: Int = 0
    }
}
