/*
 * Holds a single optional message, which defaults to null when none is given.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemStopRemarks(
    val message: String? = null
)
