/*
 * A name and value pair whose fields default to empty strings, though null can still be passed.
 */
package com.belsarel.campaigns.networkmodels

data class InterestRequest(
    val name: String? = "",
    val value: String? = ""
)
