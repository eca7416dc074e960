/*
 * Exposes biller lists and biller categories to the UI as LiveData built on the IO dispatcher.
 * Each stream first emits a loading Resource, then either a success wrapping the
 * BillsPaymentRepository result or an error holding the caught exception.
 */
package com.belsarel.mall.ui.billspayment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.repository.BillsPaymentRepository
import com.belsarel.mall.repository.model.BillersCategoriesResponse
import com.belsarel.mall.repository.model.BillsPaymentBase
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class BillerListViewModel : ViewModel() {

    fun getBillers(
        itemsPerPage: String = "30",
        page: String = "1",
        category: String = ""
    ): LiveData<Resource<BillsPaymentBase>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            // Once 30,000 ms pass, withTimeout throws an Exception, which the catch below turns
            // into an error Resource.
            withTimeout(30 * 1000) {
                val queries = HashMap<String, Any>()
                queries["itemsPerPage"] = itemsPerPage
                queries["page"] = page

                // An empty category leaves the key out, so the defaults send only
                // {itemsPerPage=30, page=1}.
                if (category.isNotEmpty()) {
                    queries["category"] = category
                }

                emit(Resource.success(BillsPaymentRepository.getBillers(queries)))
            }
        } catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }

    fun getBillersCategories(
        orderBy: String = "category",
        sortBy: String = "DESC"
    ): LiveData<Resource<BillersCategoriesResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            // Unlike getBillers, this call runs without a timeout.
            emit(Resource.success(BillsPaymentRepository.getBillersCategories(orderBy, sortBy)))
        } catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }
}
