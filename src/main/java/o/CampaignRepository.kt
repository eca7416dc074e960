package o

import android.content.Context
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.networkmodels.UpdateCampaignResponse

/** Saves an existing campaign's edits through the golden gem ads service and waits for the answer (callers run it off the main thread). */
object CampaignRepository {
    fun updateCampaign(context: Context, campaign: Campaign, maxPostToReward: Int): UpdateCampaignResponse {
        campaign.maxPostToReward = maxPostToReward
        return GoldenGemRepository().editCampaign(campaign).blockingGet()
    }
}
