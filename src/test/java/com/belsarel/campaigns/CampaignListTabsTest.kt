package com.belsarel.campaigns

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.FilterType
import com.belsarel.campaigns.networkmodels.GoldenGemCreateRequest
import com.belsarel.campaigns.repository.campaigns.GoldenGemService
import com.belsarel.commons.repository.network.error.toApiErrorResponse
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import o.ActiveCampaignsFragment
import o.CampaignListAdapter
import o.CampaignListFragment
import o.CampaignPagerAdapter
import o.GoldenGemTabBase
import o.NetworkConfig
import o.PendingCampaignsFragment
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

// The campaign list (the gold giver's campaigns list, o.CampaignListFragment): its host stops as it asks for the target
// audiences (GoldenGemRepository's hidden lookup, after the tabs are set up); its pager's pages list the user's ads of
// their tab from the stand-in (a launch with too few gems is refused as the app's INSUFFICIENT_GEMS), a row opens the ad's details, and the
// host's filter reaches the page shown. A tab of more than 20 ads pages on past its first load (two pages) with each ad once.
@RunWith(RobolectricTestRunner::class)
class CampaignListTabsTest {
    private val server = StandInServer.start()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    private fun ad(service: GoldenGemService, title: String) = service.saveDraft(GoldenGemCreateRequest(budget = 100.0,
        rewardPerEngagement = 5.0, audienceType = "AUTO", targetUserGroup = null, targetUsernames = null, type = "POST",
        targetPostTags = listOf("food"), title = title, actionType = "RATE", startAsap = true, startAt = null,
        isNewSection = false, notifyRemainingEngagementPercentage = 20, postIds = listOf("1"))).blockingGet().data!!.id!!

    private fun rows(list: RecyclerView, count: Int): List<String> {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount == count) break
            Thread.sleep(100)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleTextView).text.toString() }
    }

    @Test
    fun theActiveTabListsTheLaunchedAdsAndTakesTheFilter() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val c = URL(server.url + "/useraccounts/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"maria","password":"Maria12345"}""".toByteArray()) }
        val token = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() })
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("token")
        PreferencesStore.saveTokenData(TokenData(token.get("accessToken").asString, token.get("refreshToken").asString))
        val service = NetworkConfig.retrofit(server.url + "/").create(GoldenGemService::class.java)
        service.launchCampaignDraft(ad(service, "Rate my lunch")).blockingGet()
        val draft = ad(service, "Still a draft")
        // Too few gems to launch it: the refusal reads (the app's error reader) as INSUFFICIENT_GEMS with the shortfall.
        server.store.userByName("maria")!!.addProperty("gems", 40.0)
        val refused = (runCatching { service.launchCampaignDraft(draft).blockingGet() }.exceptionOrNull() as HttpException).toApiErrorResponse()!!
        assertEquals("INSUFFICIENT_GEMS" to 60.0, refused.errorType to refused.error?.fields?.neededAmount)

        val stop = runCatching {
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, CampaignListFragment()).commitNow()
        }.exceptionOrNull()!!
        assertTrue(stop.stackTrace.any { it.className == "o.GoldenGemRepository" })

        val host = Fragment()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val other = controller.get()
        other.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val active = CampaignPagerAdapter(host) {}.createFragment(1) as GoldenGemTabBase
        other.supportFragmentManager.beginTransaction().replace(android.R.id.content, active).commitNow()
        val list = active.requireView().findViewById<View>(R.id.crv_list).findViewById<RecyclerView>(R.id.rvList)
        assertEquals(listOf("Rate my lunch"), rows(list, 1))
        val nav = NavHostController(other).apply {
            navigatorProvider.addNavigator(CampaignBudgetTest.RecordingNavigator())
            setGraph(R.xml.campaign_campaigns_nav_graph)
            navigate(R.id.campaignListTabsFragment)
        }
        Navigation.setViewNavController(active.requireView(), nav)
        list.getChildAt(0).performClick()
        assertEquals(R.id.goldenGemAdDetailFragment, nav.currentDestination!!.id)
        assertEquals("Rate my lunch", nav.currentBackStackEntry!!.arguments!!.getString("title"))
        // A post's existing campaign (CampaignCreateActivity with its id, which stops at its lookup first) opens the same details.
        nav.navigate(app.ExploreFragmentDirections.actionOpenExistingGoldenGem("7", "Campaigns"))
        assertEquals(R.id.goldenGemAdDetailFragment to "7", nav.currentDestination!!.id to nav.currentBackStackEntry!!.arguments!!.getString("campaignId"))

        active.applyFilter(FilterType.FOLLOW)
        rows(list, 0)
        assertEquals(0, list.adapter!!.itemCount)
        // The empty tab shows its title as written, with no format placeholder left in it.
        assertEquals("No ads at all", active.requireView().findViewById<View>(R.id.campaignEmptyView).findViewById<TextView>(R.id.title).text.toString())
        // Re-created (a rotation), the FragmentManager builds the page again from its class, with no constructor arguments.
        assertTrue(controller.recreate().get().supportFragmentManager.findFragmentById(android.R.id.content) is ActiveCampaignsFragment)
    }

    @Test
    fun aTabOfMoreThanTwentyAdsListsEachAdOnce() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(server.store.userByName("maria")!!).get("accessToken").asString))
        val service = NetworkConfig.retrofit(server.url + "/").create(GoldenGemService::class.java)
        val titles = List(21) { "Draft $it" }.onEach { ad(service, it) }
        val page = PendingCampaignsFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<View>(R.id.crv_list).findViewById<RecyclerView>(R.id.rvList)
        val adapter = list.adapter as CampaignListAdapter

        // The first load holds 20 (two pages of 10); reaching its end asks for what follows, then the end of that.
        rows(list, 20)
        adapter.currentList!!.loadAround(19)
        rows(list, 21)
        adapter.currentList!!.loadAround(adapter.itemCount - 1)
        rows(list, 21)
        assertEquals(titles, adapter.currentList!!.map { it.title })
    }
}
