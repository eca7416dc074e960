/*
 * Response envelope pairing the metadata with the status-change record, both nullable.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemPauseStopResumeResponse(
	val meta: GoldenGemPauseStopResumeMeta? = null,
	val data: GoldenGemPauseStopResumeData? = null
)
