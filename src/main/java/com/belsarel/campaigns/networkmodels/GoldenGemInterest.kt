/*
 * Name/value pair whose fields default to empty strings when omitted.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemInterest(
	val name: String? = "",
	val value: String? = ""
)
