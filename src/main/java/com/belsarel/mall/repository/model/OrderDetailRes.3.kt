package com.belsarel.mall.repository.model

import com.belsarel.mall.model.Address

/**
 * Every field is nullable and defaults to null, so a response missing any key still builds an
 * instance. Callers must null-check each value, including the ordered products list and the
 * recipient address.
 */
data class OrderDetailRes (
    val id: String? = null,
    val orderReferenceNumber: String? = null,
    val orderReferenceNumberShortform: String? = null,
    val totalPrice: String? = null,
    val subtotalLykaPrice: Double? = null,
    val buyerAddressSnapshotId: String? = null,
    val userId: String? = null,
    val username: String? = null,
    val additionalInfo: String? = null,
    val gemTransactionNumber: String? = null,
    val overallStatus: String? = null,
    val totalShippingFee: String? = null,
    val minEstimatedDeliveryDays: Int? = null,
    val maxEstimatedDeliveryDays: Int? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val orderedProducts: List<OrderedProduct> ? = null,
    val recipientAddress: Address? = null,
    val productReview: ProductReview? = null
)
