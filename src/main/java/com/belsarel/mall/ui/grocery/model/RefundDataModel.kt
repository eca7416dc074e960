/*
 * Refund details for one product, with every field nullable and defaulting to null.
 */
package com.belsarel.mall.ui.grocery.model

data class RefundDataModel(
    val productId: String? = null,
    val productName: String? = null,
    val skuTotalPrice: Double? = null,
    val quantity: Int? = null,
    val updatedAt: String? = null
)
