/*
 * Performance graph plus audience sections, which can list their formatted labels.
 */
package com.belsarel.campaigns.networkmodels

import util.LabelFormatter

data class GoldenGemPerformanceData(
	val performance: GoldenGemPerformanceGraphData?,
	val audience: List<GoldenGemPerformanceAudience>?
) {

	fun getSectionNames(): List<String> {
		// A null section gives an empty string, so each name keeps its audience position.
		return audience?.map { it.section?.let { section -> LabelFormatter.formatLabel(section) } ?: "" } ?: emptyList()
	}
}
