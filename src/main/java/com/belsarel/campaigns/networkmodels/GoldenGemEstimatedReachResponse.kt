/*
 * Pairs reply metadata with reach data; data is var, so it can be replaced later.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemEstimatedReachResponse(
    val meta: ResponseMetaData?,
    var data: GoldenGemEstimatedReachData?
)
