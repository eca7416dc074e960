package com.belsarel.campaigns

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.datamodel.CampaignType
import com.belsarel.commons.model.UserInfo
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import o.NetworkConfig
import androidx.lifecycle.ViewModelProvider
import o.PostListViewModel
import o.PostListFragment
import o.PreferenceCache
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The ad's post picker (o.PostListFragment, which the ad's basic details would open: in no file): it pages the signed-in
// user's posts from the stand-in, Save stays off until a post is picked and writes the picks back onto the ad; a
// watch-video ad lists only videos, so a user without any sees the empty state. Many posts come a page at a time, none twice.
@RunWith(RobolectricTestRunner::class)
class CampaignPostPickerTest {
    private val server = StandInServer.start()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination("fragment")
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    @Before
    fun signIn() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val c = URL(server.url + "/useraccounts/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"maria","password":"Maria12345"}""".toByteArray()) }
        val token = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() })
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("token")
        PreferencesStore.saveTokenData(TokenData(token.get("accessToken").asString, token.get("refreshToken").asString))
        PreferencesStore.saveUserInfo(UserInfo(id = "1", username = "maria"))
        PreferenceCache().setLoggedIn(true)
    }

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    private fun open(type: CampaignType): PostListFragment {
        val ad = Campaign.create(CampaignSectionType.EXISTING_SECTION, campaignType = type)
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.xml.campaign_campaigns_nav_graph)
            navigate(R.id.campaign_create_nav_graph_xml)
        }
        val fragment = PostListFragment().apply { arguments = bundleOf("post" to ad) }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment
    }

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) break
            Thread.sleep(100)
        }
    }

    @Test
    fun picksTheUsersPostsAndSavesThemOntoTheAd() {
        val fragment = open(CampaignType.RATE_POST)
        val root = fragment.requireView()
        val list = root.findViewById<View>(R.id.rvPosts).findViewById<RecyclerView>(R.id.rvList)
        settle { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        val save = root.findViewById<View>(R.id.actionButton)
        assertFalse(save.isEnabled)

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        val picked = (list.getChildViewHolder(row) as o.CampaignPostViewHolder).binding.post!!
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)

        assertEquals(listOf(picked.id), ViewModelProvider(fragment)[PostListViewModel::class.java].posts.value!!.map { it.id })
        save.performClick()
        assertEquals(R.id.campaignSelectWhoFragment, Navigation.findNavController(root).currentDestination!!.id)
    }

    @Test
    fun pagesThroughManyPostsWithoutRepeatingAny() {
        for (i in 1..31) server.store.insert("posts", JsonParser.parseString(
            """{"ownerId": 1, "title": "Post $i", "media": [], "rates": {}, "createDate": "2026-11-01T00:00:${"%02d".format(i)}Z"}""").asJsonObject)
        val fragment = open(CampaignType.RATE_POST)
        val pages = ViewModelProvider(fragment)[PostListViewModel::class.java].pagedPosts
        settle { (pages.value?.size ?: 0) > 0 }
        var size = -1
        while (size != pages.value!!.size) {
            size = pages.value!!.size
            pages.value!!.loadAround(size - 1)
            settle { pages.value!!.size > size }
        }
        val ids = pages.value!!.map { it.id }
        assertEquals(33, ids.size)
        assertEquals(ids.size, ids.distinct().size)
    }

    @Test
    fun aWatchVideoAdOfAUserWithoutVideosShowsTheEmptyState() {
        val root = open(CampaignType.WATCH_VIDEO).requireView()
        val empty = root.findViewById<View>(R.id.emptyListLinearLayout)
        settle { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(activity.getString(R.string.campaign_post_list_empty_title), root.findViewById<TextView>(R.id.emptyTitle).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.rvPosts).visibility)
    }
}
