package o

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign

/** The budget screen's way back to the ad section after an ad-size edit, with the campaign. */
object BudgetEditDirections {
    fun actionEditBudgetToSection(campaign: Campaign): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_edit_budget_to_section
        override fun getArguments() = Bundle().apply { putParcelable("campaign", campaign) }
    }
}
