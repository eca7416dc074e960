package o

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belsarel.campaigns.datamodel.Campaign

/** The budget screen's navigation argument: the campaign being made or edited ("campaign", required). */
class CampaignBudgetArgs(val campaign: Campaign) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignBudgetArgs {
            bundle.classLoader = Campaign::class.java.classLoader
            val campaign = bundle.getParcelable<Campaign>("campaign")
                ?: throw IllegalArgumentException("Required argument \"campaign\" is missing or null")
            return CampaignBudgetArgs(campaign)
        }
    }
}
