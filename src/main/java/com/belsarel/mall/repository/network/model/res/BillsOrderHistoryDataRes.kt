/*
 * Holds one bill payment order history entry decoded from JSON with Moshi, where each @Json name
 * gives the JSON key, and the keys orderedBiller and latestStatus fill differently named
 * properties.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Every property is nullable, and only billsPaymentTransaction has no default, so Kotlin callers
 * must always pass it.
 */
data class BillsOrderHistoryDataRes(
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String? = "",
    @Json(name = "isFavorite") val isFavorite: Boolean? = false,
    @Json(name = "userId") val userId: String? = "",
    @Json(name = "username") val username: String? = "",
    @Json(name = "gemTransactionNumber") val gemTransactionNumber: String? = "",
    @Json(name = "accountNumber") val accountNumber: String? = null,
    @Json(name = "amount") val amount: Double? = null,
    @Json(name = "totalAmount") val totalAmount: Double? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null,
    @Json(name = "orderedBiller") val billsPaymentTransaction: BillsPaymentTransactionData?,
    @Json(name = "latestStatus") val orderStatus: BillsPaymentOrderStatus? = BillsPaymentOrderStatus(),
) {
    /** Total amount, falling back to the plain amount and then to zero. */
    fun getEffectiveTotalAmount(): Double {
        // Only null falls through, so a totalAmount of 0.0 is kept; with totalAmount null and
        // amount 150.0 the result is 150.0.
        return totalAmount ?: amount ?: 0.0
    }
}
