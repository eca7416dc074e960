/*
 * Holds one product line of a shipment, with each property read from and written to the JSON key
 * of the same name through Moshi's @Json mapping.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/**
 * Every property is nullable, so callers must handle null for each field; only variationId has a
 * default. The id, productOrderedId and currentStatus properties are read-only, while the others
 * can be reassigned after decoding.
 */
data class ShipmentProduct(
    @Json(name = "id") val id: String?,
    @Json(name = "productOrderedId") val productOrderedId: String?,
    @Json(name = "quantity") var quantity: Int?,
    @Json(name = "gemTransactionNumber") var gemTransactionNumber: String?,
    @Json(name = "productId") var productId: Long?,
    @Json(name = "variationId") var variationId: Long? = null,
    @Json(name = "coverImageUrl") var coverImageUrl: String?,
    @Json(name = "productDescription") var productDescription: String?,
    @Json(name = "productName") var productName: String?,
    @Json(name = "variationImageUrl") var variationImageUrl: String?,
    @Json(name = "variationName") var variationName: String?,
    @Json(name = "productPrice") var productPrice: Double?,
    @Json(name = "markupPrice") var markupPrice: Double?,
    @Json(name = "currentStatus") val currentStatus: OrderStatus?
)
