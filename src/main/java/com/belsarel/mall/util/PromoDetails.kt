/*
 * Groups the delivery fee, promo description and amount, item subtotal and total payment.
 */
package com.belsarel.mall.util

data class PromoDetails(
    val standardDelivery: Double,
    val promoDesc: String,
    val promoAmount: Double,
    val itemSubTotal: Double,
    val totalPayment: Double
)
