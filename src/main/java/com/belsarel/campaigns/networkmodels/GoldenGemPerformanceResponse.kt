/*
 * Pairs a performance payload with its metadata, and either part may be null.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemPerformanceResponse(
        val meta: GoldenGemPerformanceMeta?,
        val data: GoldenGemPerformanceData?
)
