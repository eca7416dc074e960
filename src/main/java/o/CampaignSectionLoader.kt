package o

import android.content.Context
import app.CampaignPrefs
import com.belsarel.campaigns.datamodel.CampaignPost

/** The section names and ad posts the campaign screens last kept in the campaign settings. */
class CampaignSectionLoader(context: Context) {
    private val prefs = CampaignPrefs(context)

    fun loadSectionNames(): List<String> = prefs.getSectionTags()

    fun loadPosts(): List<CampaignPost> = prefs.getAdsPostTags()
}
