/*
 * Status-change record with timestamps and stop remarks; every field defaults to null.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemPauseStopResumeData(
	val id: String? = null,
	val status: String? = null,
	val createdAt: String? = null,
	val updatedAt: String? = null,
	val remarks: GoldenGemStopRemarks? = null
)
