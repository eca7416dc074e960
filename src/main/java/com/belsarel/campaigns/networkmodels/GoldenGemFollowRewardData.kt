/*
 * Holds one mutable reward-per-engagement value; the null default allows a no-argument instance.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemFollowRewardData(
    var rewardPerEngagement: Double? = null
)
