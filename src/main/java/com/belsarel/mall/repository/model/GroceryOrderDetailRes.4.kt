package com.belsarel.mall.repository.model

import com.belsarel.mall.model.Address

// Details of a grocery order: identifiers, status, pricing, delivery estimate,
// dates, ordered products, recipient address and product review.
data class GroceryOrderDetailRes (
    val id: String,
    val orderReferenceNumber: String,
    val orderReferenceNumberShortform: String,
    val totalPrice: String,
    val buyerAddressSnapshotId: String,
    val userId: String,
    val username: String,
    val overallStatus: String,
    val totalShippingFee: String,
    val minEstimatedDeliveryDays: Int?,
    val maxEstimatedDeliveryDays: Int?,
    val createdAt: String,
    val updatedAt: String,
    val orderedProducts: List<GroceryOrderProduct>,
    val recipientAddress: Address,
    val productReview: ProductReview
)
