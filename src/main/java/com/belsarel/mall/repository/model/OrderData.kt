package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

class OrderData(
    @Json(name = "id")
    var id: String? = null,

    @Json(name = "orderId")
    private var orderId: String? = null,

    @Json(name = "productId")
    private var productId: String? = null,

    // coverImageUrl and skuImageUrl have no default value
    @Json(name = "coverImageUrl")
    private var coverImageUrl: String?,

    @Json(name = "skuImageUrl")
    private var skuImageUrl: String?,

    @Json(name = "productName")
    private var productName: String? = null,

    @Json(name = "shipmentId")
    private var shipmentId: String? = null,

    @Json(name = "returnShipmentId")
    private var returnShipmentId: String? = null,

    @Json(name = "deliveredDate")
    private var deliveredDate: String? = null,

    @Json(name = "status")
    private var status: String? = null,

    @Json(name = "quantity")
    private var quantity: Int? = null,

    @Json(name = "totalPrice")
    private var totalPrice: String? = null,

    @Json(name = "variationOptions")
    private var variationOptions: List<VariationOptions>? = emptyList(),

    @Json(name = "userId")
    private var userId: String? = null,

    @Json(name = "createdAt")
    private var createdAt: String? = null,

    @Json(name = "maxEstimatedDeliveryDays")
    private var maxEstimatedDeliveryDays: Int? = null,

    @Json(name = "variationImageUrl")
    private var variationImageUrl: String? = null,

    @Json(name = "skuId")
    private var skuId: String? = null,

    @Json(name = "currentReturnGroupId")
    private var currentReturnGroupId: String? = null
)
