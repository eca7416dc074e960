/*
 * Holds one transaction record decoded from JSON by Moshi; each property is bound to the key named
 * in its @Json annotation, and every field is nullable.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Only transactionDate and logo default to null, so Kotlin code building this class directly may
 * leave those two out.
 */
data class GamingPinsTransactionData(
    @Json(name = "id") val id: String?,
    @Json(name = "accountNumber") val accountNumber: String?,
    @Json(name = "transactionDate") val transactionDate: String? = null,
    @Json(name = "name") val name: String?,
    @Json(name = "code") val code: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "logo") val logo: String? = null,
    @Json(name = "category") val category: String?,
    @Json(name = "amount") val amount: Double?,
    @Json(name = "serviceFee") val serviceFee: Double?,
    @Json(name = "totalFee") val totalFee: Double?
)
