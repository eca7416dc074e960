package app

import android.os.Bundle
import android.widget.Button
import androidx.navigation.NavDirections
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign

/** The example screen's binding (layout campaign_fragment_example_ui, its one button) as its fragment names it. */
typealias AdCampaignPerformanceFragmentBinding = o.ExampleUiBinding

val o.ExampleUiBinding.adPerformanceDetail: Button get() = button

/** The example screen's action to an ad's performance, with the campaign. */
object ExampleFragmentDirections {
    fun actionExampleToAdPerformance(campaign: Campaign): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_example_to_ad_performance

        override fun getArguments() = Bundle().apply { putParcelable("campaign", campaign) }
    }
}
