/*
 * Response metadata holding a timestamp and a numeric status code, both nullable.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemPauseStopResumeMeta(
	val timestamp: String? = null,
	val statusCode: Int? = null
)
