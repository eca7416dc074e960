package com.belsarel.core_lib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The campaign a user runs, as a user's campaign summary (incentivized follows and their rewards).
 */
@Parcelize
data class CampaignPostData(
    var id: String? = null,
    var type: String? = null,
    var status: String? = null,
    var actionType: String? = null,
    var rewardPerEngagement: Double? = null,
    var isRewarded: Boolean? = false,
    var isIncentivizedFollow: Boolean? = false,
    var incentivizedFollowMessage: String? = null,
    var expiryDays: Int? = null,
    var expiryMinutes: Int? = null
) : Parcelable
