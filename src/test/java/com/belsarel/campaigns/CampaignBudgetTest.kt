package com.belsarel.campaigns

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import app.CampaignCreateBudgetSummaryFragment
import app.CampaignDurationFragment
import java.util.Date
import o.DateFormats
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import o.CampaignBudgetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// The budget step of a new post ad: a budget under the poster's minimum is refused on the screen and Continue stays off
// (it opens only with the server's estimated engagements, asked through GoldenGemRepository, where the job stops).
// Its summary (golden_gem_details_nav_graph) shows the figures and sends a new ad on to its duration with the reward badge;
// there, delivering ASAP keeps the start date shut, and a new ad goes on to its review with the start time it was given.
// The review (the details graph started at the ad's details, as the duration installs it) shows the ad's title and stops
// as the ad's view model is made (o.GoldenGemRepository's hidden lookup).
// An edited ad's budget, changed and then discarded on back, is put back to the one it was loaded with.
@RunWith(RobolectricTestRunner::class)
class CampaignBudgetTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    // The field is checked 500 ms after the typing stops, on a timer thread, and its listener is added on a new thread: wait
    // for the check's outcome, typing again if the listener was not there yet.
    private fun type(field: EditText, text: String, checked: () -> Boolean) {
        for (attempt in 0 until 5) {
            field.setText(text)
            val end = System.currentTimeMillis() + 3_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (checked()) return
                Thread.sleep(50)
            }
        }
    }

    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination("fragment")
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    @Test
    fun theSummaryShowsTheBudgetAndSendsANewAdOnToItsDuration() {
        val campaign = Campaign.create(CampaignSectionType.EXISTING_SECTION).apply { targetBudget = 2000; targetMaxRewards = 5.0 }
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.xml.golden_gem_details_nav_graph)
            navigate(R.id.action_campaign_budget_to_summary, bundleOf("campaign" to campaign, "title" to "Review"))
        }
        val fragment = CampaignCreateBudgetSummaryFragment().apply { arguments = nav.currentBackStackEntry!!.arguments }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        val root = fragment.requireView()
        assertEquals("2,000", root.findViewById<TextView>(R.id.tvBudget).text.toString())

        root.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(R.id.campaignDurationFragment, nav.currentDestination!!.id)
        assertEquals("5.00", nav.currentBackStackEntry!!.arguments!!.getParcelable<Campaign>("campaign")!!.badge)
    }

    @Test
    fun theDurationOpensTheStartDateOnlyWithoutAsapAndSendsTheAdOnToItsReview() {
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.xml.campaign_campaigns_nav_graph)
            navigate(R.id.campaign_create_nav_graph_xml)
            navigate(R.id.campaignDurationFragment, bundleOf("campaign" to Campaign.create(CampaignSectionType.EXISTING_SECTION)))
        }
        val fragment = CampaignDurationFragment().apply { arguments = nav.currentBackStackEntry!!.arguments }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        shadowOf(Looper.getMainLooper()).idle()
        val root = fragment.requireView()
        val asap = root.findViewById<CompoundButton>(R.id.switchDeliverAsap)
        assertTrue(asap.isChecked)
        assertFalse(root.findViewById<View>(R.id.selectStartDateLinearLayout).isEnabled)
        asap.performClick()
        assertTrue(root.findViewById<View>(R.id.selectStartDateLinearLayout).isEnabled)
        assertTrue(root.findViewById<TextView>(R.id.tvStartDate).text.isNotEmpty())

        root.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(R.id.goldenGemAdDetailFragment, nav.currentDestination!!.id)
        val review = nav.currentBackStackEntry!!.arguments!!.getParcelable<Campaign>("campaign")!!
        assertFalse(review.isDeliverAsap)
        assertTrue(DateFormats.parseDate(review.startDatetime).after(Date()))
    }

    @Test
    fun theReviewOpensTheAdsDetailsWhichStopAtTheAdsViewModel() {
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
        }
        nav.setGraph(R.xml.golden_gem_details_nav_graph, bundleOf("campaign" to Campaign.create(CampaignSectionType.EXISTING_SECTION), "title" to "Review campaign"))
        val stop = runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { e -> e.stackTrace.any { it.className == "o.GoldenGemRepository" } })
        val details = activity.supportFragmentManager.findFragmentById(android.R.id.content) as o.CampaignDetailsFragment
        assertEquals("Review campaign", details.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aBudgetUnderThePostersMinimumIsRefused() {
        val fragment = CampaignBudgetFragment().apply {
            arguments = bundleOf("campaign" to Campaign.create(CampaignSectionType.EXISTING_SECTION))
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val error = root.findViewById<TextView>(R.id.tv_budget_error)

        type(root.findViewById(R.id.budgetEditText), "500") { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.campaign_budget_error_budget_too_small, 1000), error.text.toString())
        assertFalse(root.findViewById<View>(R.id.btn_continue).isEnabled)

        type(root.findViewById(R.id.budgetEditText), "2,000") { error.visibility == View.GONE }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun discardingABudgetEditPutsTheLoadedBudgetBack() {
        val campaign = Campaign.create(CampaignSectionType.EXISTING_SECTION).apply { targetBudget = 2000; fromEdit = true; fromEditAdSize = true }
        val fragment = CampaignBudgetFragment().apply { arguments = bundleOf("campaign" to campaign) }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // Each keystroke writes the budget into the ad at once.
        type(fragment.requireView().findViewById(R.id.budgetEditText), "3,000") { campaign.targetBudget == 3000L }
        assertEquals(3000L, campaign.targetBudget)

        // Back with an unsaved change asks; its negative button discards the edit and leaves.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2000L, campaign.targetBudget)
    }
}
