/*
 * Holds a review response parsed by Moshi: "meta" maps to msg and "results" maps to reviewData,
 * both nullable.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class ReviewBase(
        @Json(name = "meta") val msg: ReviewMeta?,
        @Json(name = "results") val reviewData: List<Review>?
)
