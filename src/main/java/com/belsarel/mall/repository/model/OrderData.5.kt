package com.belsarel.mall.repository.model

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * fields set and callers must null-check each read.
 */
data class OrderData(
    var orderId: String? = null,
    var productId: String? = null,
    var coverImageUrl: String? = null,
    var skuImageUrl: String? = null,
    var productName: String? = null,
    var shipmentId: String? = null,
    var returnShipmentId: String? = null,
    var variationOptions: List<VariationOptions>? = null,
    var userId: String? = null,
    var createdAt: String? = null,
    var maxEstimatedDeliveryDays: Int? = null,
    var variationImageUrl: String? = null,
    var skuId: String? = null,
    var currentReturnGroupId: String? = null,
)
