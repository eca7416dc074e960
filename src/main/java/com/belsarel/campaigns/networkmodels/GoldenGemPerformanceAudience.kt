/*
 * Named section holding a list of performance entries; neither field has a default.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.campaigns.datamodel.GoldenGemPerformance

data class GoldenGemPerformanceAudience(
	val section: String?,
	val data: List<GoldenGemPerformance>?
)
