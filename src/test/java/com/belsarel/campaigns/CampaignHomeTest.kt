package com.belsarel.campaigns

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.CampaignCreateActivity
import app.CampaignSettings
import com.belsarel.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import androidx.core.os.bundleOf
import o.CampaignGoldFragment
import o.CampaignPosterPickFragment
import o.CampaignStartFragment
import o.CampaignBasicDetailsFragment
import com.google.android.material.textfield.TextInputLayout
import o.HiddenLookupException
import o.RemoteConfig
import o.TermsAndConditionsFragment
import o.InsufficientFundsFragment
import o.MaxPostsFragment
import o.CreateSectionTypeFragment
import android.widget.SeekBar
import com.belsarel.campaigns.datamodel.CampaignPost
import app.CampaignsModule
import com.belsarel.mall.core.app.ShopModuleApp
import app.CampaignPrefs
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The campaign home (campaign_campaigns_nav_graph): the gold giver opens the campaigns list, the list starts the create
// flow, and its start screen sends a post ad on to the poster picker, which leaves out hidden posters and sends the chosen
// one on to the ad's basic details, where a follow ad's name goes on to the audience. The graph's fragment destinations are recorded,
// not created, so the test stays on the screens it starts.
@RunWith(RobolectricTestRunner::class)
class CampaignHomeTest {
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination("fragment")
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    init {
        // Lifecycle keeps the first AndroidViewModelFactory (and its Application) in a static; an earlier test's would give
        // the terms' view model that test's preferences.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val nav = NavHostController(activity).apply {
        setLifecycleOwner(activity)
        setViewModelStore(activity.viewModelStore)
        navigatorProvider.addNavigator(RecordingNavigator())
        setGraph(R.xml.campaign_campaigns_nav_graph)
    }

    @After
    fun clear() {
        RemoteConfig.campaignSettings = null
    }

    private fun show(fragment: Fragment): View {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment.requireView()
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun theGiverOpensHisCampaignsAndAPostAdGoesOnToThePosterPicker() {
        assertEquals(R.id.campaignSelectWhoFragment, nav.currentDestination!!.id)
        val home = show(CampaignGoldFragment())
        assertEquals(listOf("Gold Giver", "Gold Digger", "Gold Influencer"),
            listOf(text(home, R.id.goldGiverTextview), text(home, R.id.goldDiggerTextView), text(home, R.id.goldInfluencerTextView)))
        home.findViewById<View>(R.id.goldGiverConstraintLayout).performClick()
        assertEquals(R.id.campaignListTabsFragment, nav.currentDestination!!.id)

        nav.navigate(R.id.action_start_create_campaign_flow)
        assertEquals(R.id.campaignSelectTypeFragment, nav.currentDestination!!.id)
        val start = show(CampaignStartFragment())
        start.findViewById<View>(R.id.postsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.campaignPosterPickerFragment, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(CampaignSectionType.EXISTING_SECTION, args.getParcelable<Campaign>("campaign")!!.sectionType)
        assertEquals("Create", args.getString("title"))
    }

    @Test
    fun aChosenPosterGoesOnToTheBasicDetailsAndHiddenPostersAreLeftOut() {
        RemoteConfig.campaignSettings = CampaignSettings(posterRegularVisibility = "ALLOW", posterCarouselVisibility = "ALLOW")
        nav.navigate(R.id.campaign_create_nav_graph_xml)
        nav.navigate(R.id.campaignPosterPickerFragment, bundleOf("campaign" to Campaign.create(CampaignSectionType.EXISTING_SECTION), "title" to "Create"))
        val picker = show(CampaignPosterPickFragment().apply { arguments = nav.currentBackStackEntry!!.arguments })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, picker.findViewById<View>(R.id.bt_billboard).visibility)
        assertEquals(View.GONE, picker.findViewById<View>(R.id.tv_or1).visibility)
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.tv_or2).visibility)
        picker.findViewById<View>(R.id.bt_regular).performClick()
        assertEquals(R.id.campaignBasicDetailsFragment, nav.currentDestination!!.id)
        assertEquals("regular", nav.currentBackStackEntry!!.arguments!!.getParcelable<Campaign>("campaign")!!.poster)
    }

    @Test
    fun aFollowAdsBasicDetailsTakeItsNameOnToTheAudience() {
        nav.navigate(R.id.campaign_create_nav_graph_xml)
        show(CampaignStartFragment()).findViewById<View>(R.id.followButton).performClick()
        assertEquals(R.id.campaignBasicDetailsFragment, nav.currentDestination!!.id)
        val details = show(CampaignBasicDetailsFragment().apply { arguments = nav.currentBackStackEntry!!.arguments })
        shadowOf(Looper.getMainLooper()).idle()
        val next = details.findViewById<TextView>(R.id.activeSavedChangesTextView)
        assertEquals("Continue", next.text.toString())
        details.findViewById<TextInputLayout>(R.id.til_name).editText!!.setText("ab")
        assertFalse(next.isEnabled)
        details.findViewById<TextInputLayout>(R.id.til_name).editText!!.setText("Follow me")
        next.performClick()
        assertEquals(R.id.campaignAudienceFragment, nav.currentDestination!!.id)
        val ad = nav.currentBackStackEntry!!.arguments!!.getParcelable<Campaign>("campaign")!!
        assertEquals(listOf("Follow me", "follow"), listOf(ad.title, ad.type))
    }

    @Test
    fun anOwnSectionPostAdWantsItsSectionNamed() {
        nav.navigate(R.id.campaign_create_nav_graph_xml)
        val ad = Campaign.create(CampaignSectionType.OWN_SECTION, listOf(CampaignPost(id = 5L)))
        nav.navigate(R.id.campaignBasicDetailsFragment, bundleOf("campaign" to ad, "title" to "Create"))
        val details = show(CampaignBasicDetailsFragment().apply { arguments = nav.currentBackStackEntry!!.arguments })
        shadowOf(Looper.getMainLooper()).idle()
        val next = details.findViewById<TextView>(R.id.activeSavedChangesTextView)
        val section = details.findViewById<TextInputLayout>(R.id.til_section).editText!!
        details.findViewById<TextInputLayout>(R.id.til_name).editText!!.setText("Morning brew")
        section.setText("Coffee")
        assertTrue(next.isEnabled)
        section.setText("")
        assertFalse(next.isEnabled)
    }

    @Test
    fun theCampaignScreenStartsAndStopsAtItsStartUpLookup() {
        CampaignCreateActivity.start(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CampaignCreateActivity::class.java.name, intent.component!!.className)
        assertTrue(RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(intent, 0).isNotEmpty())
        val failure = runCatching { Robolectric.buildActivity(CampaignCreateActivity::class.java, intent).setup() }.exceptionOrNull()
        assertTrue("$failure", generateSequence(failure) { it.cause }.any { it is HiddenLookupException })
    }

    @Test
    fun acceptingTheTermsIsKeptAndOpensTheCampaignsList() {
        nav.navigate(o.CampaignListDirections.actionOpenTermsAndCondition())
        val terms = show(TermsAndConditionsFragment())
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        assertEquals("Terms and condition message", text(terms, R.id.termsMessageText))
        assertTrue(CampaignPrefs(activity).isFirstTimeGiver()!!)
        terms.findViewById<View>(R.id.btnContinue).performClick()
        assertFalse(CampaignPrefs(activity).isFirstTimeGiver()!!)
        assertEquals(R.id.campaignListTabsFragment, nav.currentDestination!!.id)
    }

    @Test
    fun tooFewGemsShowsTheShortfallAndHandsItToTheApp() {
        val bought = mutableListOf<Double>()
        CampaignsModule.setCallback(object : CampaignsModule.Callback {
            override fun onAmountSelected(amount: Double, activity: android.app.Activity) { bought += amount }
        })
        ShopModuleApp.gemBalance = 1200.0
        val campaign = Campaign.create(CampaignSectionType.EXISTING_SECTION).apply { targetBudget = 5000 }
        nav.navigate(R.id.campaign_create_nav_graph_xml)
        nav.navigate(R.id.campaignInsufficientFundsFragment, bundleOf("campaign" to campaign))
        val funds = show(InsufficientFundsFragment().apply { arguments = nav.currentBackStackEntry!!.arguments })
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        assertEquals(listOf("3,800", "5,000"), listOf(text(funds, R.id.fundsNeeded), text(funds, R.id.targetBudget)))
        assertEquals(View.VISIBLE, funds.findViewById<View>(R.id.btnLater).visibility)
        funds.findViewById<View>(R.id.btnBuy).performClick()
        assertEquals(listOf(3800.0), bought)
        CampaignsModule.setCallback(null)
    }

    @Test
    fun theOwnSectionIsOfferedOnlyWhereTheSettingsAllowIt() {
        nav.navigate(R.id.campaign_create_nav_graph_xml)
        nav.navigate(R.id.campaignSectionTypeFragment, bundleOf("campaign" to Campaign.create(CampaignSectionType.OWN_SECTION)))
        val types = show(CreateSectionTypeFragment().apply { arguments = nav.currentBackStackEntry!!.arguments })
        assertEquals(View.VISIBLE, types.findViewById<View>(R.id.cv_card_own).visibility)
        RemoteConfig.campaignSettings = CampaignSettings(makeYourOwnSectionSetting = "HIDDEN")
        val hidden = show(CreateSectionTypeFragment().apply { arguments = nav.currentBackStackEntry!!.arguments })
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.cv_card_own).visibility)
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.tv_or).visibility)
        hidden.findViewById<View>(R.id.cv_card_existing).performClick()
        assertEquals(R.id.campaignSectionCategoryFragment, nav.currentDestination!!.id)
        assertEquals(CampaignSectionType.EXISTING_SECTION, nav.currentBackStackEntry!!.arguments!!.getParcelable<Campaign>("campaign")!!.sectionType)
    }

    @Test
    fun aNewAdsMaxPostsAreCountedFromOneAndGoOnToTheReview() {
        val campaign = Campaign.create(CampaignSectionType.EXISTING_SECTION, posts = (1L..5L).map { CampaignPost(id = it) })
            .apply { maxPostToReward = 3 }
        nav.navigate(R.id.campaign_create_nav_graph_xml)
        nav.navigate(R.id.campaignMaxPostsFragment, bundleOf("campaign" to campaign))
        val maxPosts = show(MaxPostsFragment().apply { arguments = nav.currentBackStackEntry!!.arguments })
        assertEquals(listOf("3", "Continue"), listOf(text(maxPosts, R.id.progressText), text(maxPosts, R.id.confirmButton)))
        maxPosts.findViewById<SeekBar>(R.id.seekBar).progress = 4
        assertEquals("5", text(maxPosts, R.id.progressText))
        maxPosts.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(R.id.goldenGemAdDetailFragment, nav.currentDestination!!.id)
        assertEquals("Review campaign", nav.currentBackStackEntry!!.arguments!!.getString("title"))
        assertEquals(5, nav.currentBackStackEntry!!.arguments!!.getParcelable<Campaign>("campaign")!!.maxPostToReward)
    }

    @Test
    fun settingsHideOrDisableTheChoices() {
        RemoteConfig.campaignSettings = CampaignSettings(goldGiverVisibility = "ALLOW", goldDiggerVisibility = "HIDDEN",
            goldInfluencerVisibility = "COMING_SOON", followAccountCampaignSetting = "ALLOW", createPostAdCampaignSetting = "UNAVAILABLE")
        val home = show(CampaignGoldFragment())
        assertEquals(View.GONE, home.findViewById<View>(R.id.goldDiggerConstraintLayout).visibility)
        assertFalse(home.findViewById<View>(R.id.goldInfluencerConstraintLayout).isEnabled)
        assertEquals(View.GONE, home.findViewById<View>(R.id.or2TextView).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.orTextView).visibility)

        val start = show(CampaignStartFragment())
        assertEquals(View.GONE, start.findViewById<View>(R.id.postsButton).visibility)
        assertEquals(View.GONE, start.findViewById<View>(R.id.tvOr).visibility)
        assertEquals(View.VISIBLE, start.findViewById<View>(R.id.followButton).visibility)
    }
}
