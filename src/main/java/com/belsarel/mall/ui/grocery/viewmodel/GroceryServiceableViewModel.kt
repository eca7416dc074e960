/*
 * Wraps two repository lookups in LiveData streams on the IO dispatcher, each emitting loading
 * first, then success with the result or error with the caught exception.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.repository.GroceryProductRepository
import com.belsarel.mall.repository.network.model.res.GroceryServiceableAreaBase
import com.belsarel.mall.repository.network.model.res.GroceryServiceableCityBase
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GroceryServiceableViewModel : ViewModel() {
    /**
     * Each call builds a new LiveData whose block runs once it gains an active observer.
     */
    fun getServiceableArea(): LiveData<Resource<GroceryServiceableAreaBase>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            // A lookup exceeding 30000 ms makes withTimeout throw TimeoutCancellationException,
            // which the catch turns into an error emission.
            withTimeout(30000L) {
                val res = GroceryProductRepository.getServiceableArea()
                emit(Resource.success(res))
            }
        }catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }

    /**
     * Passes province unchanged to the repository, with the same loading, timeout and error
     * handling.
     */
    fun getServiceableCity(province: String): LiveData<Resource<GroceryServiceableCityBase>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000L) {
                val res = GroceryProductRepository.getServiceableCity(province)
                emit(Resource.success(res))
            }
        }catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }
}
