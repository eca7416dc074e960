/*
 * Status fields, all nullable but without defaults, so callers must pass each.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class MyUltraRateVisibilityResMeta (
    val timestamp: String?,
    val statusCode: Int?,
    val message: String?,
)
