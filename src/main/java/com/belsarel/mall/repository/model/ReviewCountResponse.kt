package com.belsarel.mall.repository.model

/**
 * Both data and results may be absent; productReviewCountData never returns null, so callers skip
 * null checks.
 */
data class ReviewCountResponse(
    val meta: ReviewCountMetaResponse? = null,
    val results: ReviewCountDataResponse? = null,
    val data: ReviewCountDataResponse? = null,
) {
    // Prefers data, falls back to results, then to an empty response.
    val productReviewCountData: ReviewCountDataResponse
        get() = data ?: results ?: ReviewCountDataResponse()
}
