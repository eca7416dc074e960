package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/** One bills order with its biller and status history. */
data class BillsOrderDetailsResult(
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String? = null,
    @Json(name = "isFavorite") val isFavorite: Boolean? = false,
    @Json(name = "accountNumber") val accountNumber: String? = null,
    @Json(name = "totalAmount") val totalAmount: Double? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "biller") val biller: BillsOrderDetailsBiller? = null,
    @Json(name = "orderStatusHistory") val orderStatusHistory: List<BillsPaymentOrderStatus>? = null
)
