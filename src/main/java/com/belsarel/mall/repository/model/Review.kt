package com.belsarel.mall.repository.model

import com.belsarel.mall.util.extensions.toTwoDecimal
import com.squareup.moshi.Json

/**
 * One purchased product in the review lists: to review (rate by reviewByDate for the gem reward)
 * or already reviewed (productReview holds the buyer's review).
 */
data class Review(
    @Json(name = "productId") val productId: String? = null,
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "coverImageUrl") val coverImageUrl: String? = null,
    @Json(name = "skuImageUrl") val skuImageUrl: String? = null,
    @Json(name = "variationImageUrl") val variationImageUrl: String? = null,
    @Json(name = "totalPrice") val totalPrice: Double? = null,
    @Json(name = "reviewGemRate") val reviewGemRate: Double? = null,
    @Json(name = "reviewByDate") val reviewByDate: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null,
    @Json(name = "productReview") val productReview: ProductReview? = null
) {
    /** Set by the list: true for review history rows, false for products still to review. */
    @Transient
    var hasReview: Boolean = false

    /** The first non-empty image: variation, SKU, then cover; "/" when none is set. */
    val productImageDisplay: String
        get() = variationImageUrl?.takeIf { it.isNotEmpty() }
            ?: skuImageUrl?.takeIf { it.isNotEmpty() }
            ?: coverImageUrl?.takeIf { it.isNotEmpty() }
            ?: "/"

    val priceDisplay: String
        get() = (totalPrice ?: 0.0).toTwoDecimal()
}
