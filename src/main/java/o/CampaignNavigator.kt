package o

import android.content.Context
import app.CampaignCreateActivity
import com.belsarel.campaigns.datamodel.CampaignPost

/** Opens the campaign screens from a post's menu: the post's new ad, or an existing campaign. */
object CampaignNavigator {
    fun open(context: Context, post: CampaignPost? = null, campaignId: String? = null) =
        CampaignCreateActivity.start(context, post, campaignId)
}
