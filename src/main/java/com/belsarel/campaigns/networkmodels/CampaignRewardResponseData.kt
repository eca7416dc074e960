/*
 * Describes a rating reward: rater, post owner, campaign, post, rate, reward amount, rate count
 * and device.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.commons.model.UserDevice

/**
 * An omitted id defaults to -1, a string to empty and a number to zero, while every field still
 * accepts null.
 */
data class CampaignRewardResponseData(
    val userId: Long? = -1L,
    val ownerId: Long? = -1L,
    val ownerUserName: String?="",
    val campaignId: String? = "",
    val campaignType: String? = "",
    val postId: Long? = -1L,
    val rate: Int? = 0,
    val reward: Double? = 0.0,
    val rateCount: Int? = 0,
    val isRaterEarned: Boolean? = false,
    val campaignRewardId: Long? = -1L,
    val device: UserDevice? = null
)
