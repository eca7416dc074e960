package o

import android.app.Application
import android.content.Context
import app.BaseCampaignViewModel
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.networkmodels.UpdateCampaignResponse

/** The campaign flow's view model shared by its screens through the host activity. */
open class CampaignViewModel(application: Application) : BaseCampaignViewModel(application) {

    /** Saves whether an existing ad is kept to the poster's followers (blocking: callers run it off the main thread). */
    fun updatePrivacy(context: Context, campaign: Campaign, isPrivate: Boolean): UpdateCampaignResponse =
        GoldenGemRepository().editCampaign(campaign, forFollowersOnly = isPrivate).blockingGet()

    /** The audience type the campaign had when the flow took it up. */
    fun getOriginalAudienceType(): String? = previousCampaign?.audienceType
}
