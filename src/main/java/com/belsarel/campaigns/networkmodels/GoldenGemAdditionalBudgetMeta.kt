/*
 * Holds a timestamp and status code; status is true only when statusCode is exactly 200.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemAdditionalBudgetMeta(
    val timestamp: String? = null,
    val statusCode: Int? = null
) {
    val status: Boolean
        get() = statusCode != null && statusCode == 200
}
