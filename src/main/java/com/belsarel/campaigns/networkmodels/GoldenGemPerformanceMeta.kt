/*
 * Holds response metadata: a timestamp, a status code and a message.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemPerformanceMeta(
        val timestamp: String?,
        val statusCode: Int?,
        val message: String?
) {
    /**
     * False when statusCode is null or anything other than 200.
     */
    val status: Boolean
        get() = statusCode == 200
}
