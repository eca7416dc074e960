/*
 * Holds a review response; Moshi's @Json maps "meta" to msg and "results" to reviewData, and
 * either may be null.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class ProductReviewBase (
    @Json(name = "meta") val msg: ReviewMeta?,
    @Json(name = "results") val reviewData: List<ProductReview>?)
