package com.belsarel.mall.repository.model

import com.belsarel.mall.model.Address

/**
 * Every field is a private val initialised to null with no constructor or setter, so the shown
 * code never gives any of them another value. Only a reflection-based reader that writes fields
 * directly can fill them, and any field absent from the input stays null.
 */
class OrderDetailRes {
    private val id: String? = null
    private val orderReferenceNumber: String? = null
    private val orderReferenceNumberShortform: String? = null
    /**
     * Price and fee amounts are kept as text, while the Lyka subtotal is a Double.
     */
    private val totalPrice: String? = null
    private val subtotalLykaPrice: Double? = null
    private val buyerAddressSnapshotId: String? = null
    private val userId: String? = null
    private val username: String? = null
    private val additionalInfo: String? = null
    private val gemTransactionNumber: String? = null
    private val overallStatus: String? = null
    private val totalShippingFee: String? = null
    private val minEstimatedDeliveryDays: Int? = null
    private val maxEstimatedDeliveryDays: Int? = null
    private val createdAt: String? = null
    private val updatedAt: String? = null
    private val orderedProducts: List<OrderedProduct>? = null
    private val recipientAddress: Address? = null
    private val productReview: ProductReview? = null

    /**
     * Null fields print as the word "null". Nested lists and objects print through their own
     * toString output.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("OrderDetailRes(id=$id")
        builder.append(", orderReferenceNumber=$orderReferenceNumber")
        builder.append(", orderReferenceNumberShortform=$orderReferenceNumberShortform")
        builder.append(", totalPrice=$totalPrice")
        builder.append(", subtotalLykaPrice=$subtotalLykaPrice")
        builder.append(", buyerAddressSnapshotId=$buyerAddressSnapshotId")
        builder.append(", userId=$userId")
        builder.append(", username=$username")
        builder.append(", additionalInfo=$additionalInfo")
        builder.append(", gemTransactionNumber=$gemTransactionNumber")
        builder.append(", overallStatus=$overallStatus")
        builder.append(", totalShippingFee=$totalShippingFee")
        builder.append(", minEstimatedDeliveryDays=$minEstimatedDeliveryDays")
        builder.append(", maxEstimatedDeliveryDays=$maxEstimatedDeliveryDays")
        builder.append(", createdAt=$createdAt")
        builder.append(", updatedAt=$updatedAt")
        builder.append(", orderedProducts=$orderedProducts")
        builder.append(", recipientAddress=$recipientAddress")
        builder.append(", productReview=$productReview")
        builder.append(")")
        return builder.toString()
    }
}
