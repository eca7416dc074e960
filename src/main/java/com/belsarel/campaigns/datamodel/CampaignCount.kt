/*
 * Holds four campaign counters, each starting at zero.
 */
package com.belsarel.campaigns.datamodel

data class CampaignCount(
    var rateSent: Int = 0,
    var comment: Int = 0,
    var rate: Int = 0,
    var repost: Int = 0
)
