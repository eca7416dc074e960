/*
 * Declares Retrofit calls for digital products and the checks around buying them: gaming-pin
 * lists, products by vendor, account validation, paying with gems and validating a phone number.
 * The three POST methods carry no path in their annotation and take a defaulted absolute @Url, so
 * they bypass the base URL, while the GET methods resolve against it. Only the GET methods send
 * the Request-Origin-App header.
 */
package com.belsarel.mall.api

import com.belsarel.mall.repository.network.model.req.BuyShopWithGemReq
import com.belsarel.mall.repository.network.model.req.NexmoNumberValidationReq
import com.belsarel.mall.repository.network.model.req.ValidateUserReq
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.DigitalGoodProductRes
import com.belsarel.mall.repository.network.model.res.GamingPinsListRes
import com.belsarel.mall.repository.network.model.res.GamingPinsTopUpBaseRes
import com.belsarel.mall.repository.network.model.res.NexmoNumberValidationRes
import com.belsarel.mall.repository.network.model.res.ValidateUserRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface DigitalProductService {

    @GET("digital-products/gaming-pins")
    suspend fun getDigitalGamingPins(
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ): GamingPinsListRes

    /**
     * Same endpoint as getDigitalByVendor, but with a category query parameter, so a call that
     * passes only vendor still sends the default category.
     */
    @GET("digital-products")
    suspend fun getDigitalGamingPinsByVendor(
        @Query("vendor") vendor: String,
        @Query("category") category: String = "GAMING_PINS",
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ): GamingPinsTopUpBaseRes

    @GET("digital-products")
    suspend fun getDigitalByVendor(
        @Query("vendor") vendor: String,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ): DigitalGoodProductRes

    /**
     * The defaulted url comes before the body, so callers pass the body by name, e.g.
     * buyShopWithGems(buyShopWithGemReq = req). This holds for all three POST methods here.
     */
    @POST
    suspend fun checkUserAccount(
        @Url url: String = "https://profiles.shopapps.example/api/v3/profiles/GetUser",
        @Body validateRequest: ValidateUserReq
    ) : ValidateUserRes

    @POST
    suspend fun buyShopWithGems(
        @Url url: String = "https://wallets.shopapps.example/api/v3/wallets/buyshopwithgem",
        @Body buyShopWithGemReq: BuyShopWithGemReq
    ): BuyShopWithGemRes

    @POST
    suspend fun validatePhoneNumber(
        @Url url: String = "https://nexmo-messaging.api.shop.example/api/v1/nexmo/validate-number",
        @Body nexmoNumberValidationReq: NexmoNumberValidationReq
    ): NexmoNumberValidationRes
}
