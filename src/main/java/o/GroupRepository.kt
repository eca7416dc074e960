package o

import com.belsarel.campaigns.networkmodels.GoldenGemFollowRewardResponse
import io.reactivex.Single

/** Following a user into a group through a campaign: the follow reward is claimed from the campaign. */
class GroupRepository {
    private val goldenGemRepository by lazy { GoldenGemRepository() }

    fun claim(campaignId: String, userId: String, group: String): Single<GoldenGemFollowRewardResponse> =
        goldenGemRepository.claimReward(campaignId, userId, group)
}
