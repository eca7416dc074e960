package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/** A product row of a grocery order. */
data class GroceryOrderProduct(
    @Json(name = "id") val id: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "productId") val productId: String? = null,
    @Json(name = "coverImageUrl") val coverImageUrl: String? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "skuId") val skuId: String? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "skuMarkupPrice") val skuMarkupPrice: String? = null,
    @Json(name = "totalPrice") val totalPrice: String? = null,
    @Json(name = "markupTotalPrice") val markupTotalPrice: String? = null,
    @Json(name = "skuImageUrl") val skuImageUrl: String? = null,
    @Json(name = "sellerId") val sellerId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null,
    @Json(name = "deliveredDate") val deliveredDate: String? = null,
    @Json(name = "referenceId") val referenceId: String? = null,
    @Json(name = "variationOptions") val variationOptions: List<VariationOptions>? = null,
    @Json(name = "sellerPickupAddressSnapshotId") val sellerPickupAddressSnapshotId: String? = null,
    @Json(name = "sellerReturnAddressSnapshotId") val sellerReturnAddressSnapshotId: String? = null,
    @Json(name = "currentStatus") val currentStatus: OrderStatus? = null,
    @Json(name = "shippingFee") val shippingFee: String? = null,
    @Json(name = "variationImageUrl") val variationImageUrl: String? = null,
    @Json(name = "orderedProductIds") val orderedProductIds: List<OrderedProductIdData>? = null
) {
    /** The variation's picture when there is one, else the SKU's, else the product's cover. */
    val productImageDisplay: String?
        get() = variationImageUrl?.takeIf { it.isNotEmpty() } ?: skuImageUrl?.takeIf { it.isNotEmpty() } ?: coverImageUrl
}
