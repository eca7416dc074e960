/*
 * Holds a review count and average rating, each null unless supplied.
 */
package com.belsarel.mall.repository.model

data class ReviewCountDataResponse(
    val reviewsCount: Int? = null,
    val averageRating: Double? = null
)
