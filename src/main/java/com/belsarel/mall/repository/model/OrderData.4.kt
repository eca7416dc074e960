package com.belsarel.mall.repository.model

/**
 * Every field is nullable with a null default, so an instance can be built empty and filled field
 * by field; readers must handle null for each value, including quantity and variationOptions.
 */
data class OrderData(
    var id: String? = null,
    var orderId: String? = null,
    var productId: String? = null,
    var coverImageUrl: String? = null,
    var skuImageUrl: String? = null,
    var productName: String? = null,
    var shipmentId: String? = null,
    var returnShipmentId: String? = null,
    var deliveredDate: String? = null,
    var status: String? = null,
    var quantity: Int? = null,
    var totalPrice: String? = null,
    var variationOptions: List<VariationOptions>? = null,
    var userId: String? = null,
    var createdAt: String? = null,
    var maxEstimatedDeliveryDays: Int? = null,
    var variationImageUrl: String? = null,
    var skuId: String? = null,
    var currentReturnGroupId: String? = null
) {

}
