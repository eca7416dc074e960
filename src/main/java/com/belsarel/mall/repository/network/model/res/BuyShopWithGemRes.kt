package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/** The wallet's answer to a gem payment: the transaction number of the payment. */
data class BuyShopWithGemRes(
    @Json(name = "meta") val meta: BulkCancelOrderItemsMeta? = null,
    @Json(name = "data") val data: BuyShopWithGemData? = null
)
