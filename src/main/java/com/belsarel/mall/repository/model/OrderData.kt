/*
 * Holds one order line item read from JSON by Moshi, with each key mapped to a nullable, mutable
 * property. The productImageDisplay getter derives a single image path from the three image fields
 * each time it is read.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/**
 * Kotlin callers must pass both image fields, even as null; variationOptions starts as an empty
 * list, but JSON or a caller can still set it to null.
 */
data class OrderData(
    @Json(name = "id")
    var id: String? = null,

    @Json(name = "orderId")
    var orderId: String? = null,

    @Json(name = "productId")
    var productId: String? = null,

    // coverImageUrl and skuImageUrl have no default value
    @Json(name = "coverImageUrl")
    var coverImageUrl: String?,

    @Json(name = "skuImageUrl")
    var skuImageUrl: String?,

    @Json(name = "productName")
    var productName: String? = null,

    @Json(name = "shipmentId")
    var shipmentId: String? = null,

    @Json(name = "returnShipmentId")
    var returnShipmentId: String? = null,

    @Json(name = "deliveredDate")
    var deliveredDate: String? = null,

    @Json(name = "status")
    var status: String? = null,

    @Json(name = "quantity")
    var quantity: Int? = null,

    @Json(name = "totalPrice")
    var totalPrice: String? = null,

    @Json(name = "variationOptions")
    var variationOptions: List<VariationOptions>? = emptyList(),

    @Json(name = "userId")
    var userId: String? = null,

    @Json(name = "createdAt")
    var createdAt: String? = null,

    @Json(name = "maxEstimatedDeliveryDays")
    var maxEstimatedDeliveryDays: Int? = null,

    @Json(name = "variationImageUrl")
    var variationImageUrl: String? = null,

    @Json(name = "skuId")
    var skuId: String? = null,

    @Json(name = "currentReturnGroupId")
    var currentReturnGroupId: String? = null
) {

    /** Picks the first non-empty image: variation, then SKU, then cover; "/" when none is set. */
    val productImageDisplay: String get() {
        // The value is copied to a local because a mutable property cannot be smart-cast to
        // non-null after the check.
        val variationImage = variationImageUrl
        // Only null and "" are skipped, so a blank " " is returned as is; with variationImageUrl
        // "" and skuImageUrl "a.png", the result is "a.png".
        if (!variationImage.isNullOrEmpty()) {
            return variationImage
        }
        val skuImage = skuImageUrl
        if (!skuImage.isNullOrEmpty()) {
            return skuImage
        }
        val coverImage = coverImageUrl
        if (!coverImage.isNullOrEmpty()) {
            return coverImage
        }
        return "/"
    }
}
