/*
 * Nullable integer tallies for comments, rates, sent rates and reposts.
 */
package com.belsarel.campaigns.networkmodels

data class Count (
    val comment: Int?,
    val rate: Int?,
    val rateSent: Int?,
    val repost: Int?
)
