package com.belsarel.campaigns

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.CampaignSettings
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import o.PrivacyFragment
import o.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The audience's privacy step (o.PrivacyFragment, which no screen of the first commit opens: started in the create graph):
// where the settings allow it, a new ad kept to the followers says so and goes on to its budget as a private ad.
@RunWith(RobolectricTestRunner::class)
class CampaignAudienceTest {
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination("fragment")
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    @After
    fun clear() {
        RemoteConfig.campaignSettings = null
    }

    @Test
    fun aFollowersOnlyAdGoesOnToItsBudgetAsPrivate() {
        RemoteConfig.campaignSettings = CampaignSettings(privateVisibility = "ALLOW")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.xml.campaign_campaigns_nav_graph)
            navigate(R.id.campaign_create_nav_graph_xml)
            navigate(R.id.campaignPrivacyFragment, bundleOf("campaign" to Campaign.create(CampaignSectionType.EXISTING_SECTION)))
        }
        val fragment = PrivacyFragment().apply { arguments = nav.currentBackStackEntry!!.arguments }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        val root = fragment.requireView()

        root.findViewById<View>(R.id.rb_followers).performClick()
        assertEquals(activity.getString(R.string.campaign_description_title_only_followers),
            root.findViewById<TextView>(R.id.tvDescriptionTitle).text.toString())
        root.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(R.id.campaignBudgetFragment, nav.currentDestination!!.id)
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getParcelable<Campaign>("campaign")!!.isPrivate)
    }
}
