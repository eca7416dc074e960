/*
 * Exposes grocery order detail and promo fetches as LiveData, each emitting loading, then success
 * with the repository result or error with the exception.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.repository.GroceryOrderRepository
import com.belsarel.mall.repository.model.GroceryOrderDetailBase
import com.belsarel.mall.repository.network.model.res.GetPromoBaseRes
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GroceryOrderDetailViewModel(
    val groceryOrderRepository: GroceryOrderRepository = GroceryOrderRepository()
): ViewModel() {

    fun getGrocerOrderDetail(orderId : String) = liveData(Dispatchers.IO) {
        // The cast fixes the stream's element type so later success and error emits type-check.
        emit(Resource.loading(null) as Resource<GroceryOrderDetailBase?>)
        try {
            // A repository call exceeding 30 s throws a timeout exception, which the catch turns
            // into an error emit.
            withTimeout(30000L) {
                val responses = groceryOrderRepository.getOrderDetail(orderId)
                emit(Resource.success(responses))
            }
        } catch (e :Exception) {
            emit(Resource.error(null, e))
        }
    }

    /**
     * Each call builds a new LiveData whose block runs on the IO dispatcher once observed.
     */
    fun getPromo() = liveData(Dispatchers.IO) {
        emit(Resource.loading(null) as Resource<GetPromoBaseRes?>)
        try {
            withTimeout(30000L) {
                val response = groceryOrderRepository.getPromo()
                emit(Resource.success(response))
            }
        } catch (e :Exception) {
            emit(Resource.error(null, e))
        }
    }

}
