package o

import com.belsarel.commons.model.UserInfo

/**
 * The owner of an explore live stream: the user and, when the user runs one, the campaign.
 */
data class ExploreOwner(val userInfo: UserInfo = UserInfo(), val campaign: ExploreCampaign? = null)
