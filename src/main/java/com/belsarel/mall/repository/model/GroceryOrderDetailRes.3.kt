package com.belsarel.mall.repository.model

import com.belsarel.mall.model.Address

/**
 * Response model for one grocery order; every field is nullable with a null default, so a missing
 * key leaves that field null. Only productReview is public and mutable; the rest are private.
 */
data class GroceryOrderDetailRes(
    private var id: String? = null,
    private var orderReferenceNumber: String? = null,
    private var orderReferenceNumberShortform: String? = null,
    private var totalPrice: String? = null,
    private var buyerAddressSnapshotId: String? = null,
    private var userId: String? = null,
    private var username: String? = null,
    private var additionalInfo: String? = null,
    private var gemTransactionNumber: String? = null,
    private var overallStatus: String? = null,
    private var totalShippingFee: String? = null,
    private var minEstimatedDeliveryDays: Int? = null,
    private var maxEstimatedDeliveryDays: Int? = null,
    private var createdAt: String? = null,
    private var updatedAt: String? = null,
    private var orderedProducts: List<GroceryOrderProduct>? = null,
    private var recipientAddress: Address? = null,
    var productReview: ProductReview?= null
)
{
    // Total price parsed as a number; 0.0 when no price is set.
    val totalPrice_2: Double
        get() = this.totalPrice?.toDouble() ?: 0.0
}
