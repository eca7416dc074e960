/*
 * Converts an explore feed post into the core library's User model. It copies the post author's
 * identity and status fields and attaches a CampaignPostData summary built from the post's
 * campaign, if there is one.
 */
package o

import com.belsarel.core_lib.model.CampaignPostData
import com.belsarel.core_lib.model.User

class ExplorePostMapper {

    fun toUser(explorePost: ExplorePost): User {
        var user = User()
        user.id = explorePost.getUser().getId().toLong()
        user.username = explorePost.getUser().getUsername()
        user.fullName = explorePost.getUser().getFullName()
        user.profilePictureUrl =
            explorePost.getUser().getPreferredProfilePictureUrl()
        user.isMerchant = explorePost.getUser().isMerchant()
        user.isVerified = explorePost.getUser().isVerified()
        // A null following flag is treated as not following.
        user.isFollowing = explorePost.getUser().isFollowing() ?: false
        user.fbId = explorePost.getUser().getFbId()
        user.campaignSummary = toCampaignSummary(explorePost.getCampaign())
        return user
    }

    private fun toCampaignSummary(campaign: ExploreCampaign?): CampaignPostData? {
        // A post without a campaign yields a user with no campaign summary.
        return if (campaign == null) {
            null
        } else
            CampaignPostData(
                campaign.getTitle(),
                campaign.getPictureUrl(),
                campaign.getDescription(),
                campaign.getProgress(),
                campaign.isJoined(),
                campaign.isActive(),
                campaign.getRank(),
                campaign.getAwardedTokens(),
                campaign.getId(),
                campaign.getPostId()
            )
    }
}
