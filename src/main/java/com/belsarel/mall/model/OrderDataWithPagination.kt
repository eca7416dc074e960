/*
 * Pairs one page of orders with its page number and a more-pages flag.
 */
package com.belsarel.mall.model

import com.belsarel.mall.repository.model.OrderData

data class OrderDataWithPagination(
    val orderData: List<OrderData>?,
    val hasNextPage: Boolean,
    val currentPage: Int
)
