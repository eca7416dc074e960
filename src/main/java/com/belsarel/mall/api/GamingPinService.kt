/*
 * Declares the Retrofit calls for the gaming-pin purchase flow: listing game channels, validating
 * the player's account, placing a game order and reading past channel orders. checkUserAccount
 * posts to a defaulted absolute @Url and sends no origin header. Each other call resolves against
 * the base URL and carries the Request-Origin-App header.
 */
package com.belsarel.mall.api

import com.belsarel.mall.repository.network.model.req.CreateGamingPinsPaymentReq
import com.belsarel.mall.repository.network.model.req.ValidateUserReq
import com.belsarel.mall.repository.network.model.res.CreateGamingPinsPaymentRes
import com.belsarel.mall.repository.network.model.res.GamingPinsHistoryRes
import com.belsarel.mall.repository.network.model.res.GamingPinsListRes
import com.belsarel.mall.repository.network.model.res.ValidateUserRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GamingPinService {

    @GET("game-channel")
    suspend fun getGamingPins(
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ): GamingPinsListRes

    /**
     * Callers must name validateRequest to keep the default url that precedes it.
     */
    @POST
    suspend fun checkUserAccount(
        @Url url: String = "https://profiles.shopapps.example/api/v3/profiles/GetUser",
        @Body validateRequest: ValidateUserReq
    ) : ValidateUserRes

    @POST("game-order")
    suspend fun createGamingPinsPayment(
        @Body createGamingPinsPaymentReq: CreateGamingPinsPaymentReq,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : CreateGamingPinsPaymentRes

    /**
     * Each map entry becomes one query parameter, with its value sent in toString form.
     */
    @GET("game-channel-order")
    suspend fun gameChannelOrder(
        @QueryMap parameter: MutableMap<String, Any>,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ): GamingPinsHistoryRes
}
