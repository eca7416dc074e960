/*
 * A singleton exposes digital product operations through a Retrofit-created DigitalProductService
 * on the digital products base URL. These cover gem purchases, vendor catalogs, gaming pins, phone
 * number validation and user account checks. Each suspend function is a single pass-through call
 * whose result or exception goes straight to the calling coroutine. The service is built once,
 * when the object is first accessed.
 */
package com.belsarel.mall.repository

import base.BaseRetrofitRepository
import com.belsarel.mall.api.DigitalProductService
import com.belsarel.mall.repository.network.model.req.BuyShopWithGemReq
import com.belsarel.mall.repository.network.model.req.NexmoNumberValidationReq
import com.belsarel.mall.repository.network.model.req.ValidateUserReq
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.DigitalGoodProductRes
import com.belsarel.mall.repository.network.model.res.GamingPinsListRes
import com.belsarel.mall.repository.network.model.res.GamingPinsTopUpBaseRes
import com.belsarel.mall.repository.network.model.res.NexmoNumberValidationRes
import com.belsarel.mall.repository.network.model.res.ValidateUserRes

object DigitalProductRepository :
        BaseRetrofitRepository("https://digital-products.api.shop.example/api/v1/") {

    private val digitalProductService: DigitalProductService =
            retrofit.create(DigitalProductService::class.java)

    /**
     * Named arguments must match the service's parameter names, so renaming those parameters
     * breaks these calls at compile time.
     */
    suspend fun buyShopWithGems(reqBody: BuyShopWithGemReq): BuyShopWithGemRes =
            digitalProductService.buyShopWithGems(buyShopWithGemReq = reqBody)

    suspend fun getDigitalByVendor(vendor: String): DigitalGoodProductRes =
            digitalProductService.getDigitalByVendor(vendor)

    /**
     * Takes no argument and returns the whole gaming pins list, while getDigitalGamingPinsByVendor
     * narrows the request to one vendor's top-up data.
     */
    suspend fun getDigitalGamingPins(): GamingPinsListRes =
            digitalProductService.getDigitalGamingPins()

    suspend fun getDigitalGamingPinsByVendor(vendor: String): GamingPinsTopUpBaseRes =
            digitalProductService.getDigitalGamingPinsByVendor(vendor)

    suspend fun validatePhoneNumber(req: NexmoNumberValidationReq): NexmoNumberValidationRes =
            digitalProductService.validatePhoneNumber(nexmoNumberValidationReq = req)

    suspend fun doCheckUserAccount(req: ValidateUserReq): ValidateUserRes =
            digitalProductService.checkUserAccount(validateRequest = req)

}
