/*
 * Graph section with a total count and its list of performance entries.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.campaigns.datamodel.GoldenGemPerformance

data class GoldenGemPerformanceGraphData(
	val section: String?,
	val total: Long?,
	val data: List<GoldenGemPerformance>?
)
