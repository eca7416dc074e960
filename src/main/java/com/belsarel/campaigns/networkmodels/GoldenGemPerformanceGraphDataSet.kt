/*
 * Chart series made of an optional label and a nullable list of integers.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemPerformanceGraphDataSet(
	val label: String?,
	val data: List<Int>?
)
