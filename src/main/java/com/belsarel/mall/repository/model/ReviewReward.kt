/*
 * Holds the review gem rate that Moshi reads from JSON.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/**
 * Rate is nullable, so a JSON null is accepted.
 */
data class ReviewReward(
    @Json(name = "reviewGemRate") val reviewGemRate: Double?
)
