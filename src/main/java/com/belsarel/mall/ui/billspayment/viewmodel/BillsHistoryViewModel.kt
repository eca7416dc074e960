/*
 * Wraps four bills-payment repository calls as LiveData streams that the UI observes. Each builder
 * emits loading first, then either success with the repository result or error with the caught
 * exception. Every repository call runs under a 30-second timeout. Each call returns a fresh
 * LiveData, and its block starts once that LiveData is observed. The history call builds a paged
 * request body and copies the network results into BillsTransactionDataModel objects.
 */
package com.belsarel.mall.ui.billspayment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.BillsPaymentRepository
import com.belsarel.mall.repository.model.BillsHistoryDataModel
import com.belsarel.mall.repository.model.BillsPaymentFieldsBase
import com.belsarel.mall.repository.model.BillsTransactionDataModel
import com.belsarel.mall.repository.network.model.req.BillersOrderUpdateFavoriteReq
import com.belsarel.mall.repository.network.model.res.BillsOrderDetailsResult
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withTimeout

//bills payment
class BillsHistoryViewModel: ViewModel() {

    fun getBillsOrderDetails(userId: Long,
                             orderId : String): LiveData<Resource<BillsOrderDetailsResult>> = liveData(IO) {
        // Loading is emitted before the request so observers can show progress while the call is
        // pending.
        emit(Resource.loading(null))
        try {
            // The limit is 30000 ms; on expiry withTimeout throws TimeoutCancellationException,
            // which is an Exception, so the catch emits error instead of success.
            withTimeout(30000) {
                val response = BillsPaymentRepository.getBillsOrderDetails(userId, orderId)
                emit(Resource.success(response.results))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }

    //get already ordered history
    fun getBillsOrderedHistory(page:Int = 1,
                               status:String = "",
                               isFavorite: Boolean): LiveData<Resource<BillsHistoryDataModel>> = liveData(IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000) {
                // itemsPerPage is fixed at 12, and status and favorites are only added when set,
                // so the filters are left out otherwise; for example, page=2, status="" and
                // isFavorite=false send {itemsPerPage=12, page=2}.
                val requestBody: HashMap<String, Any> = HashMap()
                requestBody["itemsPerPage"] = 12
                requestBody["page"] = page
                if(status.isNotEmpty()) requestBody["status"] = status
                if(isFavorite) requestBody["favorites"] = isFavorite
                val response = BillsPaymentRepository.getBillsOrderedHistory(ShopModuleApp.userRealId.toLong(), requestBody)
                val result = BillsHistoryDataModel()
                // Without meta the result keeps its defaults, and a missing hasNextPage or
                // currentPage falls back to false and 1.
                response.meta?.let { meta ->
                    result.hasNextPage = meta.hasNextPage ?: false
                    result.currentPage = meta.currentPage ?: 1
                }

                val transactionList = ArrayList<BillsTransactionDataModel>()
                // Null results leave transactionList empty, so success is emitted with no items
                // rather than an error.
                response.results?.forEach {
                    val data = BillsTransactionDataModel()
                    data.orderReferenceNumber = it.orderReferenceNumber
                    data.totalAmount = it.totalAmount
                    data.accountNumber = it.accountNumber
                    data.createdAt = it.createdAt
                    data.updatedAt = it.updatedAt
                    // A null favorite flag from the server is stored as false.
                    data.isFavorite = it.isFavorite ?: false
                    data.userId = it.userId
                    data.username = it.username
                    data.gemTransactionNumber = it.gemTransactionNumber
                    data.billsTransaction = it.billsPaymentTransaction
                    data.orderStatus = it.orderStatus

                    transactionList.add(data)
                }
                result.billsTransactionList = transactionList
                emit(Resource.success(result))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }

    //get bills fields
    fun getBillerFields(code: String): LiveData<Resource<BillsPaymentFieldsBase>> = liveData {
        // No dispatcher is passed here, so this block runs in the liveData builder's default
        // context instead of IO like the others.
        emit(Resource.loading(null))
        try {
            withTimeout(30000) {
                val response = BillsPaymentRepository.getBillerFields(code)
                emit(Resource.success(response))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }

    /**
     * The repository result is not read; on success this emits the requested isFavorite value.
     */
    fun doUpdateFavorite(orderReferenceNumber: String,  isFavorite: Boolean): LiveData<Resource<Boolean>> = liveData(IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000) {
                val request = BillersOrderUpdateFavoriteReq(orderReferenceNumber, ShopModuleApp.userRealId, isFavorite)
                BillsPaymentRepository.updateFavorite(request)
                emit(Resource.success(isFavorite))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }
}
