package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** Asks for the shipping options and fees of the given products to one delivery address. */
data class ShippingOptionReq(
    @Json(name = "shippingInfoId") val shippingInfoId: String,
    @Json(name = "products") val products: List<ProductReq>
)
