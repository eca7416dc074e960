package com.belsarel.mall.repository

import base.BaseRetrofitRepository
import com.belsarel.mall.api.GamingPinService
import com.belsarel.mall.repository.network.model.req.CreateGamingPinsPaymentReq
import com.belsarel.mall.repository.network.model.res.CreateGamingPinsPaymentRes

/** Gaming-pin orders go through the bills payment service (game-order). */
object GamingPinsRepository : BaseRetrofitRepository("https://bills.api.example/api/v1/") {

    private val gamingPinService: GamingPinService = retrofit.create(GamingPinService::class.java)

    suspend fun createGamingPinsPayment(req: CreateGamingPinsPaymentReq): CreateGamingPinsPaymentRes =
            gamingPinService.createGamingPinsPayment(req)
}
