package com.belsarel.campaigns

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import o.CampaignBudgetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The budget step of a new post ad: a budget under the poster's minimum is refused on the screen and Continue stays off
// (it opens only with the server's estimated engagements, asked through GoldenGemRepository, where the job stops).
@RunWith(RobolectricTestRunner::class)
class CampaignBudgetTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun type(field: EditText, text: String) {
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(700) // the field's 500 ms pause before it is checked
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBudgetUnderThePostersMinimumIsRefused() {
        val fragment = CampaignBudgetFragment().apply {
            arguments = bundleOf("campaign" to Campaign.create(CampaignSectionType.EXISTING_SECTION))
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Thread.sleep(300) // the fields' listeners are added on a new thread
        val root = fragment.requireView()
        val error = root.findViewById<TextView>(R.id.tv_budget_error)

        type(root.findViewById(R.id.budgetEditText), "500")
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.campaign_budget_error_budget_too_small, 1000), error.text.toString())
        assertFalse(root.findViewById<View>(R.id.btn_continue).isEnabled)

        type(root.findViewById(R.id.budgetEditText), "2,000")
        assertEquals(View.GONE, error.visibility)
    }
}
