package o

import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.networkmodels.UpdateCampaignResponse
import io.reactivex.Single

/** Saves a campaign's edited basic details (title, sections, posts, type) through the golden gem ads service. */
class CampaignUpdateRequest {
    fun build(campaign: Campaign, title: String?, sections: List<String>?, postIds: List<Long>?,
              type: String?): Single<UpdateCampaignResponse> =
        GoldenGemRepository().editCampaign(campaign, title = title, targetPostTags = sections, type = type, postIds = postIds)
}
