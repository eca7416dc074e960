package com.belsarel.campaigns

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import app.CampaignPrefs
import app.CampaignSettings
import app.TargetLocationFragment
import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.AudienceType
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences
import com.belsarel.campaigns.networkmodels.targetaudience.TargetSection
import com.belsarel.campaigns.networkmodels.targetaudience.TargetSectionType
import com.belsarel.campaigns.networkmodels.targetaudience.TargetSectionValues
import com.belsarel.standin.server.StandInServer
import java.time.Duration
import o.AudienceFragment
import o.CampaignAudienceFragment
import o.CampaignItemTagBinding
import o.NetworkConfig
import o.PrivacyFragment
import o.RemoteConfig
import o.TargetAudienceAdapter
import o.TargetAudienceListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The audience's privacy step (o.PrivacyFragment, which no screen of the first commit opens: started in the create graph):
// where the settings allow it, a new ad kept to the followers says so and goes on to its budget as a private ad.
// The audience step (o.CampaignAudienceFragment, which no screen of the first commit opens: started in the create graph):
// a followers audience can't go on without users; a specific one goes on to the budget with the campaign's audience set;
// of the group audience's gender chips, only the ad's chosen gender is marked.
// Another version of the audience step (o.AudienceFragment, which no screen of the first commit opens: started in the create graph) shows its
// step indicator, then stops as its view model asks for the target audiences (o.GoldenGemRepository's hidden lookup).
// The target-location step (app.TargetLocationFragment, opened by the audience screens still out) finds places on the
// stand-in's places search, lists a picked one under its country, and drops it again with its remove mark.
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

    @Test
    fun aSpecificAudienceGoesOnToTheBudgetAndFollowersNeedUsers() {
        RemoteConfig.campaignSettings = CampaignSettings(targetGroupVisibility = "ALLOW", targetInfluencerVisibility = "ALLOW")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.xml.campaign_campaigns_nav_graph)
            navigate(R.id.campaign_create_nav_graph_xml)
            navigate(R.id.campaignAudienceFragment, bundleOf("campaign" to Campaign.create(CampaignSectionType.EXISTING_SECTION), "title" to "Audience"))
        }
        val fragment = CampaignAudienceFragment().apply { arguments = nav.currentBackStackEntry!!.arguments }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        val root = fragment.requireView()
        val next = root.findViewById<View>(R.id.btnContinue)

        root.findViewById<View>(R.id.rb_followers).performClick()
        assertFalse(next.isEnabled)
        root.findViewById<View>(R.id.rb_specific).performClick()
        assertTrue(next.isEnabled)
        next.performClick()
        assertEquals(R.id.campaignBudgetFragment, nav.currentDestination!!.id)
        assertEquals("SPECIFIC", nav.currentBackStackEntry!!.arguments!!.getParcelable<Campaign>("campaign")!!.audienceType)
    }

    @Test
    fun theAudienceStepMarksOnlyTheAdsChosenGender() {
        RemoteConfig.campaignSettings = CampaignSettings(targetGroupVisibility = "ALLOW")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val genders = listOf("Female", "Male").map { TargetSectionValues(it, it.lowercase(), null, null, null, null) }
        val campaign = Campaign.create(CampaignSectionType.EXISTING_SECTION).apply { this.genders = listOf(Gender(2, "Male")) }
        val fragment = CampaignAudienceFragment().apply { arguments = bundleOf("campaign" to campaign, "title" to "Audience") }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        CampaignPrefs(fragment.viewModel.getApplication()).setTargetAudiences(listOf(TargetAudiences("Custom", "GROUP", 1000,
            TargetSection(TargetSectionType("Gender", "genders", genders), null, null, null))))
        // The gender options come with the saved target audiences, shown before the view model stops at its hidden lookup.
        runCatching { fragment.viewModel.loadTargetAudiences() }
        val chips = fragment.requireView().findViewById<RecyclerView>(R.id.rv_gender)
        settle { lay(chips).childCount == 3 }

        // Auto, Female and Male, each chip bound with whether it is marked.
        val tags = (0 until chips.childCount).mapNotNull { DataBindingUtil.getBinding<CampaignItemTagBinding>(chips.getChildAt(it)) }
        assertEquals(3, tags.size)
        assertEquals(listOf("Male"), tags.filter { it.selected }.map { it.label })
    }

    @Test
    fun theAudienceStepStopsAsItAsksForTheTargetAudiences() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.xml.campaign_campaigns_nav_graph)
            navigate(R.id.campaign_create_nav_graph_xml)
            navigate(R.id.campaignTargetAudienceFragment, bundleOf("campaign" to Campaign.create(CampaignSectionType.EXISTING_SECTION), "title" to "Audience"))
        }
        val fragment = AudienceFragment().apply { arguments = nav.currentBackStackEntry!!.arguments }
        val stop = runCatching {
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }.exceptionOrNull()!!

        assertTrue("$stop", generateSequence(stop) { it.cause }.any { e -> e.stackTrace.any { it.className == "o.GoldenGemRepository" } })
        assertEquals(1, fragment.requireView().findViewById<android.view.ViewGroup>(R.id.pageIndicatorContainer).childCount)
    }

    // Where location targeting is allowed, a place picked on that step before the location permission is granted is put on
    // the ad's audience once the user grants it.
    @Test
    fun aLocationPickedBeforeThePermissionIsAppliedOnceItIsGranted() {
        RemoteConfig.campaignSettings = CampaignSettings(targetGroupVisibility = "ALLOW", targetLocationVisibility = "ALLOW")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val campaign = Campaign.create(CampaignSectionType.EXISTING_SECTION).apply { audienceType = AudienceType.SPECIFIC.name }
        val fragment = AudienceFragment().apply { arguments = bundleOf("campaign" to campaign, "title" to "Audience") }
        // The step stops at the view model's hidden lookup, with its permission helper already set up.
        runCatching { activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow() }
        val picked = Location(7, "Baguio", "Philippines")

        fragment.onLocationSelected(picked)
        assertFalse(picked in campaign.locations)
        // Adding the permission request brings the step up again, which stops at the same lookup.
        runCatching { activity.supportFragmentManager.executePendingTransactions() }
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.supportFragmentManager.findFragmentByTag("PermissionHelper.ResultFragment")!!
            .onRequestPermissionsResult(124, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals(listOf(picked), campaign.locations)
    }

    @Test
    fun theTargetLocationStepFindsAPlacePicksItAndDropsItAgain() {
        val server = StandInServer.start()
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = TargetLocationFragment().apply {
                arguments = bundleOf("campaign" to Campaign.create(CampaignSectionType.EXISTING_SECTION))
            }
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            val root = fragment.requireView()
            val results = root.findViewById<RecyclerView>(R.id.rv_locations)
            val locations = root.findViewById<RecyclerView>(R.id.locationList)

            root.findViewById<SearchView>(R.id.sv_location).setQuery("kape", false)
            settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); results.adapter!!.itemCount == 1 }
            lay(results).getChildAt(0).performClick()
            settle { locations.adapter!!.itemCount == 2 }
            assertEquals(0, results.adapter!!.itemCount)
            assertEquals("Philippines", lay(locations).getChildAt(0).findViewById<TextView>(R.id.headerText).text.toString())
            val row = locations.getChildAt(1)
            assertEquals("Kape Tindahan, Session Rd, Baguio", row.findViewById<TextView>(R.id.locationNameText).text.toString())

            row.findViewById<View>(R.id.locationSelectButton).performClick()
            settle { locations.adapter!!.itemCount == 0 }
            assertEquals(0, locations.adapter!!.itemCount)
        } finally {
            System.clearProperty(NetworkConfig.API_URL)
            server.stop()
        }
    }

    // The audience list (o.TargetAudienceAdapter) given its audiences again reports the rows it held as removed and the
    // new ones as inserted from the top.
    @Test
    fun newAudiencesReplaceTheRowsTheListHeld() {
        val adapter = TargetAudienceAdapter(object : TargetAudienceListener {
            override fun onTargetAudienceSelected(item: TargetAudiences, i: Int) {}
            override fun onSelectUsersClicked(i: Int) {}
            override fun onUserClicked(user: User) {}
            override fun onGenderToggled(gender: Gender) {}
            override fun onAgeRangeToggled(ageRange: AgeRange) {}
            override fun onLocationSelected(location: Location) {}
            override fun onInterestToggled(interest: Interest) {}
        })
        val audiences = listOf(TargetAudiences("Auto", "AUTO", null, null), TargetAudiences("Followers", "USER", 100, null))
        adapter.setAudiences(audiences)
        val changes = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "removed $positionStart+$itemCount" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "inserted $positionStart+$itemCount" }
        })
        adapter.setAudiences(audiences)
        assertEquals(listOf("removed 0+2", "inserted 0+2"), changes)
        assertEquals(2, adapter.itemCount)
    }

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) break
            Thread.sleep(100)
        }
    }

    private fun lay(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 1920)
    }
}
