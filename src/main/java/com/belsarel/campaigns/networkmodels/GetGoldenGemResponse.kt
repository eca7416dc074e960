/*
 * Pairs response metadata with one GoldenGem; either part may be null.
 */
package com.belsarel.campaigns.networkmodels

data class GetGoldenGemResponse(
    val meta: ResponseMetaData?,
    val data: GoldenGem?
)
