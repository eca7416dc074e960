/*
 * Exposes two paged grocery-order requests, orders awaiting review and review history, as LiveData
 * of Resource. Each call builds a new liveData block that emits loading, then either success with
 * the ReviewBase from GroceryOrderRepository or an error carrying the exception.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.GroceryOrderRepository
import com.belsarel.mall.repository.model.ReviewBase
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GroceryOrderReviewViewModel(
    val groceryOrderRepository: GroceryOrderRepository = GroceryOrderRepository()
) : ViewModel() {

    fun getOrderToReview(offset: Int): LiveData<Resource<ReviewBase>> = liveData(Dispatchers.Main) {
        emit(Resource.loading(null))
        try {
            // withTimeout throws TimeoutCancellationException after 30000 ms, which is an
            // Exception, so a stalled request ends in the catch below as an error instead of
            // staying in loading.
            withTimeout(30000L) {
                val params = mutableMapOf<String, Any>()
                // The user id is sent as a string while limit and offset stay Int, hence the Any
                // value type.
                params["userId"] = ShopModuleApp.userRealId.toString()
                params["limit"] = REVIEW_LIMIT
                params["offset"] = offset
                val result = groceryOrderRepository.getToReview(params)
                emit(Resource.success(result))
            }
        } catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }

    /**
     * Same flow as getOrderToReview; only the repository call differs.
     */
    fun getOrderHistory(offset: Int): LiveData<Resource<ReviewBase>> = liveData(Dispatchers.Main) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000L) {
                val params = mutableMapOf<String, Any>()
                params["userId"] = ShopModuleApp.userRealId.toString()
                params["limit"] = REVIEW_LIMIT
                params["offset"] = offset
                val result = groceryOrderRepository.getReviewHistory(params)
                emit(Resource.success(result))
            }
        } catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }
    companion object {
        /**
         * Page size that both requests send as limit.
         */
        const val REVIEW_LIMIT = 10
    }
}
