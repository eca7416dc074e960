/*
 * Offers the bills-payment API as one shared object whose suspend functions forward each call to a
 * Retrofit service. The service is built from the inherited retrofit instance, using the base URL
 * passed to RetrofitRepository. The functions add no caching, retry or error handling. Exceptions
 * from the service therefore reach the calling coroutine unchanged.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.api.BillsPaymentService
import com.belsarel.mall.repository.model.BillersCategoriesResponse
import com.belsarel.mall.repository.model.BillsPaymentBase
import com.belsarel.mall.repository.model.BillsPaymentFieldsBase
import com.belsarel.mall.repository.network.model.req.BillersOrderUpdateFavoriteReq
import com.belsarel.mall.repository.network.model.req.CreateBillsPaymentReq
import com.belsarel.mall.repository.network.model.req.UpdatePaymentForOrderReq
import com.belsarel.mall.repository.network.model.req.ValidateUserReq
import com.belsarel.mall.repository.network.model.res.BillsOrderDetailsRes
import com.belsarel.mall.repository.network.model.res.BillsOrderHistoryRes
import com.belsarel.mall.repository.network.model.res.CreateBillsPaymentRes
import com.belsarel.mall.repository.network.model.res.UpdatePaymentForOrderRes
import com.belsarel.mall.repository.network.model.res.ValidateUserRes

import o.RetrofitRepository

object BillsPaymentRepository : RetrofitRepository("https://bills.api.example/api/v1/") {
    /**
     * The service is created once, when the object is first accessed, and is reused by every call.
     */
    private val billsService = retrofit.create(BillsPaymentService::class.java)

    suspend fun getBillers(map: HashMap<String, Any>): BillsPaymentBase = billsService.getBillers(map)

    /**
     * pageNumber and map are forwarded unchanged, so any paging or filter rules belong to the
     * service definition.
     */
    suspend fun getBillsOrderedHistory(pageNumber: Long, map: HashMap<String, Any>): BillsOrderHistoryRes {
        return billsService.getBillsOrderedHistory(pageNumber, map)
    }

    suspend fun getBillsOrderDetails(pageNumber: Long, refIdGenerated: String): BillsOrderDetailsRes {
        return billsService.getBillsOrderDetails(pageNumber, refIdGenerated)
    }

    suspend fun createBillsPayment(req: CreateBillsPaymentReq): CreateBillsPaymentRes {
        return billsService.createBillsPayment(req)
    }

    suspend fun doCheckUserAccount(req: ValidateUserReq): ValidateUserRes {
        // the service's first parameter keeps its default value
        return billsService.checkUserAccount(validateRequest = req)
    }

    suspend fun updatePaymentForOrder(req: UpdatePaymentForOrderReq): UpdatePaymentForOrderRes {
        return billsService.updatePaymentForOrder(req)
    }

    suspend fun getBillerFields(utilityCode: String): BillsPaymentFieldsBase {
        return billsService.getBillerFields(utilityCode)
    }

    suspend fun getBillersCategories(billCategories: String, favouritesCategory: String)
            : BillersCategoriesResponse = billsService.getBillersCategories(billCategories, favouritesCategory)

    /**
     * The service's response, if any, is discarded, so callers learn of failure only through a
     * thrown exception.
     */
    suspend fun updateFavorite(req: BillersOrderUpdateFavoriteReq) {
        billsService.updateFavorite(req)
    }

}
