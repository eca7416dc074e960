package com.belsarel.mall.repository.model

import com.belsarel.commons.model.UserDevice
import com.squareup.moshi.Json

/**
 * Places an order: who buys, where it goes (shippingInfo is the address id), the products, an
 * optional promo; city is sent for grocery orders only.
 */
data class CreateOrderRequest(
    @Json(name = "userId") val userId: String,
    @Json(name = "username") val username: String,
    @Json(name = "shippingInfo") val shippingInfo: String,
    @Json(name = "additionalInfo") val additionalInfo: String?,
    @Json(name = "promoId") val promoId: String?,
    @Json(name = "products") val products: List<ProductOrder>,
    @Json(name = "userPhoneNumber") val userPhoneNumber: String?,
    @Json(name = "city") val city: String? = null,
    @Json(name = "device") val device: UserDevice
)
