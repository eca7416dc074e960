package o

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign

/** The section-type step's way on: the ad's section (position) with the chosen section type and the title. */
object CreateSectionTypeFragmentDirections {
    fun actionCampaignStartToPosition(campaign: Campaign, title: String): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_campaign_start_to_position
        override fun getArguments() = bundleOf("campaign" to campaign, "title" to title)
    }
}
