package com.belsarel.mall.repository.network.model.req

import com.belsarel.commons.model.UserDevice
import com.squareup.moshi.Json

/** Pays an order with gems from the buyer's wallet. */
data class BuyShopWithGemReq(
    @Json(name = "gemAmount") val gemAmount: Int,
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String,
    @Json(name = "userDevice") val userDevice: UserDevice? = null
)
