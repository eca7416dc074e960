/*
 * Moshi maps the JSON keys "meta" to msg and "results" to data; either may be null.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class ProductReviewDetailBase (
    @Json(name = "meta") val msg: ReviewMeta?,
    @Json(name = "results") val data: ProductReview?
)
