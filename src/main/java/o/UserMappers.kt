/*
 * Converts between CampaignUser records and the core User model, copying the user fields and an
 * optional campaign in each direction. Going to User, a CampaignInfo becomes CampaignPostData.
 * Going back, nullable User and post fields fall back to empty strings, zero or false, so
 * CampaignUser gets non-null values.
 */
package o

import com.belsarel.core_lib.model.CampaignPostData
import com.belsarel.core_lib.model.User

fun CampaignUser.toUserWithCampaign(): User {
    val user = User()

    // The string id is parsed with toLong, which throws NumberFormatException on a non-numeric
    // value.
    user.id = this.userInfo.id.toLong()
    user.username = this.userInfo.username
    user.fullName = this.userInfo.fullName
    user.profilePictureUrl = this.userInfo.preferredProfilePictureUrl
    user.isMerchant = this.userInfo.isMerchant
    user.isVerified = this.userInfo.isVerified
    user.isFollowing = this.userInfo.isFollowing ?: false
    user.fbId = this.userInfo.fbId

    // Without a campaign, campaignSummary keeps whatever value User() gives it.
    this.campaign?.let {
        user.campaignSummary = it.toCampaignPost()
    }

    return user
}

private fun CampaignInfo.toCampaignPost() : CampaignPostData {
    val post = CampaignPostData()

    post.id = this.id
    post.rewardPerEngagement = this.rewardPerEngagement
    post.actionType = this.actionType
    post.type = this.type
    post.isRewarded = this.rewarded
    post.isIncentivizedFollow = this.incentivizedFollow
    post.expiryDays = this.expiryDays
    post.expiryMinutes = this.expiryMinutes
    post.status = this.status
    post.incentivizedFollowMessage = this.incentivizedFollowMessage

    return post
}

/**
 * Copies the same user fields as toUserWithCampaign, but ignores any campaign.
 */
fun CampaignUser.toUserBasic(): User {
    val user = User()

    user.id = this.userInfo.id.toLong()
    user.username = this.userInfo.username
    user.fullName = this.userInfo.fullName
    user.profilePictureUrl = this.userInfo.preferredProfilePictureUrl
    user.isMerchant = this.userInfo.isMerchant
    user.isVerified = this.userInfo.isVerified
    user.isFollowing = this.userInfo.isFollowing ?: false
    user.fbId = this.userInfo.fbId

    return user
}

fun User.toIndex() : CampaignUser {
    val index = CampaignUser()

    index.userInfo.id = this.id.toString()
    index.userInfo.username = this.username ?: ""
    index.userInfo.fullName = this.fullName ?: ""
    // The reverse mapping reads preferredProfilePictureUrl, while this line writes profilePicture,
    // so the two mappings do not use the same field.
    index.userInfo.profilePicture = this.profilePictureUrl ?: ""
    index.userInfo.isMerchant = this.isMerchant
    index.userInfo.isVerified = this.isVerified
    index.userInfo.isFollowing = this.isFollowing
    index.userInfo.fbId = this.fbId ?: ""

    this.campaignSummary?.let {
        index.campaign = it.toCampaignThread()
    }

    return index
}

private fun CampaignPostData.toCampaignThread(): CampaignInfo {
    val thread = CampaignInfo()

    // Expiry days and minutes are not set here, so they keep the values CampaignInfo() gives them,
    // and a null reward becomes 0.0.
    thread.id = this.id ?: ""
    thread.rewardPerEngagement = this.rewardPerEngagement ?: 0.0
    thread.actionType = this.actionType ?: ""
    thread.type = this.type ?: ""
    thread.rewarded = this.isRewarded ?: false
    thread.incentivizedFollow = this.isIncentivizedFollow ?: false
    thread.status = this.status ?: ""
    thread.incentivizedFollowMessage = this.incentivizedFollowMessage ?: ""

    return thread
}
