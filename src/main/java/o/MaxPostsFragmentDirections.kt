package o

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign

/** The max-posts step's way on: a new ad's review, with the campaign and the review's title. */
object MaxPostsFragmentDirections {
    fun actionCampaignReviewFragment(campaign: Campaign, title: String): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_campaign_review_fragment
        override fun getArguments() = bundleOf("campaign" to campaign, "title" to title)
    }
}
