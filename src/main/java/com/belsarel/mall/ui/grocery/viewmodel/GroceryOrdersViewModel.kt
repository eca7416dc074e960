/*
 * Loads one page of the current user's grocery orders for a given offset and status, and exposes
 * the request as LiveData that emits loading first, then either success or error. The repository
 * result is reshaped into OrderDataWithPagination, with defaults filled in when pagination
 * metadata is absent.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.OrderDataWithPagination
import com.belsarel.mall.repository.GroceryOrderRepository
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GroceryOrdersViewModel(
    val groceryOrderRepository: GroceryOrderRepository = GroceryOrderRepository()
) : ViewModel() {
    fun getOrders(
        offset: String,
        orderStatus: String
    ): LiveData<Resource<OrderDataWithPagination>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            // The whole request and the success emit must finish within 30 seconds; a timeout
            // throws and lands in the catch below as an error.
            withTimeout(30000) {
                val parameters = mutableMapOf<String, Any>(
                    "userId" to ShopModuleApp.userRealId.toString(),
                    "limit" to ORDERS_LIMIT,
                    "offset" to offset,
                    "orderStatus" to orderStatus,
                )
                val orderData = groceryOrderRepository.getOrders(parameters)
                // Missing metadata counts as no further pages and page 1.
                val hasNextPage = orderData.orderMeta?.hasNextPage ?: false
                val currentPage = orderData.orderMeta?.currentPage ?: 1

                emit(
                    Resource.success(
                        OrderDataWithPagination(
                            orderData.result,
                            hasNextPage,
                            currentPage
                        )
                    )
                )
            }
        } catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }

    companion object {
        private const val ORDERS_LIMIT = 12
    }
}
