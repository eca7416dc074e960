/*
 * Null-tolerant readers of a Post's campaign or a User's campaign summary, turning nulls into
 * false or fallback numbers.
 */
package o

import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User

fun Post?.hasNoActiveCampaign(): Boolean {
    return this?.campaign == null || this?.campaign?.status.equals("completed", ignoreCase = true)
}

fun Post?.isWatchAction(): Boolean {
    return this?.campaign?.actionType.equals("watch", ignoreCase = true)
}

fun Post?.isRewarded(): Boolean {
    return this?.campaign?.isRewarded == true
}

fun Post?.isNotRewarded(): Boolean {
    return !isRewarded()
}

fun Post?.rewardPerEngagement(): Double {
    return this?.campaign?.rewardPerEngagement ?: 0.0
}

fun User?.hasCampaignSummary(): Boolean {
    return this?.campaignSummary != null
}

fun User?.summaryRewardPerEngagement(): Double {
    // Falls back to 10.0 when the user or summary is null, unlike the 0.0 fallback for a post.
    return this?.campaignSummary?.rewardPerEngagement ?: 10.0
}
