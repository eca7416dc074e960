/*
 * A singleton wraps a Retrofit-created DigitalOrderService bound to the digital orders base URL.
 * Each suspend function forwards its argument to one service call and returns the parsed response,
 * so request failures reach the calling coroutine as thrown exceptions. The service is created
 * once, when the object is first accessed.
 */
package com.belsarel.mall.repository

import base.BaseRetrofitRepository
import com.belsarel.mall.api.DigitalOrderService
import com.belsarel.mall.repository.network.model.req.DigitalFavoriteReq
import com.belsarel.mall.repository.network.model.req.DigitalGoodOrderReq
import com.belsarel.mall.repository.network.model.req.DigitalUpdatePaymentReq
import com.belsarel.mall.repository.network.model.res.DigitalGoodOrderRes
import com.belsarel.mall.repository.network.model.res.DigitalOrderDetailRes
import com.belsarel.mall.repository.network.model.res.DigitalOrderHistoryRes
import com.belsarel.mall.repository.network.model.res.DigitalProviderTelcoRes
import com.belsarel.mall.repository.network.model.res.DigitalUpdatePaymentRes

object DigitalOrderRepository :
        BaseRetrofitRepository("https://digital-orders.api.shop.example/api/v1/") {

    private val digitalOrderService: DigitalOrderService =
            retrofit.create(DigitalOrderService::class.java)

    suspend fun doOrderDigitalGood(req: DigitalGoodOrderReq): DigitalGoodOrderRes =
            digitalOrderService.createDigitalOrder(req)

    suspend fun updateDigitalPayment(req: DigitalUpdatePaymentReq): DigitalUpdatePaymentRes =
            digitalOrderService.updateDigitalPayment(req)

    /**
     * The map is forwarded unchanged, so the caller builds every request parameter.
     */
    suspend fun getDigitalOrderedHistory(map: HashMap<String, Any?>): DigitalOrderHistoryRes =
            digitalOrderService.getDigitalOrderedHistory(map)

    suspend fun getDigitalDetail(id: String): DigitalOrderDetailRes =
            digitalOrderService.getDigitalDetail(id)

    /**
     * The service result is discarded, so callers only learn of a failure through a thrown
     * exception.
     */
    suspend fun doUpdateFavorite(req: DigitalFavoriteReq) {
        digitalOrderService.updateDigitalFavorite(req)
    }

    // the service's first parameter keeps its default value
    suspend fun getVendorPrefixes(mno: String): DigitalProviderTelcoRes =
            digitalOrderService.getVendorPrefixes(vendor = mno)

}
