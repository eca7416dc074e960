package com.belsarel.mall.repository.network.model.res

import com.belsarel.mall.repository.model.CanceledProductHistory
import com.belsarel.mall.repository.model.OrderedProduct
import com.squareup.moshi.Json

/** One cancelled line of an order: the product, how many were cancelled, and its cancel statuses. */
data class CanceledOrderResult(
    @Json(name = "id") val id: String?,
    @Json(name = "quantity") val quantity: Int = 0,
    @Json(name = "orderedProduct") val orderedProduct: OrderedProduct,
    @Json(name = "canceledProductStatuses") val canceledProductStatuses: List<CanceledProductHistory> = emptyList()
)
