/*
 * Age bounds for a request; both default to 0 when omitted.
 */
package com.belsarel.campaigns.networkmodels

data class AgeRangeRequest(
    val minAge: Int? = 0,
    val maxAge: Int? = 0
)
