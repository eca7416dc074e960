/*
 * Wraps the repository's medical-supplies request in LiveData. A loading Resource comes first,
 * then success with the response or error with the caught exception.
 */
package com.belsarel.mall.ui.shop.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.repository.PurchasesProductRepository
import com.belsarel.mall.repository.network.model.res.ProductsBase
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class PurchasesProductViewModel: ViewModel() {

    /**
     * The map is handed to the repository unchanged. A new LiveData is built per call, so each
     * call starts its own request once observed.
     */
    fun getMedicalSupplies(map: HashMap<String, Any>): LiveData<Resource<ProductsBase>> = liveData(Dispatchers.Default) {
        emit(Resource.loading(null))
            try {
                // Past 30 s the timeout throws, and the catch reports that as an error Resource.
                withTimeout(1000 * 30) {
                    val response = PurchasesProductRepository.getMedicalSupplies(map)
                    emit(Resource.success(data = response))
                }
            } catch (e: Exception) {
                emit(Resource.error(data = null, errorResponse = e))
            }
    }
}
