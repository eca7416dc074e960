package com.belsarel.live

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.OptionsMenuDialog
import app.ReportViewModel
import app.SendUltraRateDialog
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.Gem
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.live.ui.menus.ReportMenuDialog
import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.live.ui.viewer.StreamViewerFragment
import com.belsarel.standin.server.StandInServer
import com.belsarel.standin.server.obj
import com.belsarel.ultrarate.R as UR
import o.HiddenLookupException
import o.NetworkConfig
import o.PreferenceCache
import o.PreferencesStore
import o.ServiceLocator
import o.StreamViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Watching a live: opening it from a profile's live status starts the viewer screen, which stops at its hidden start-up lookup (attachBaseContext); its
// first page, the solo stream page, joins the stream on the SDK stand-in, shows the server's viewer count and rating, follows the host, shows a sent chat under the
// signed-in user's name, sends a live ultra rate, and closing it
// leaves the stream on the server. A report that fails says so; the report menu and the options menu, recreated, close.
@RunWith(RobolectricTestRunner::class)
class LiveStreamViewerTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun firstPageJoinsAndClosingLeavesTheStream() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val lea = server.store.table("users").first { it.get("username").asString == "lea" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))
        PreferencesStore.saveUserInfo(UserInfo(id = "4", username = "lea", fullName = "Lea Cruz"))
        PreferenceCache().setLoggedIn(true)
        // Jonas's profile: his live post, as the profile's live ring asks the live module for it, opens the viewer.
        val live = ServiceLocator.liveHandler()!!.fetchStreamingData(2L).blockingGet()
        assertEquals("stream-1", live.postId)
        val list = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ServiceLocator.liveHandler()!!.startLiveActivity(list, live.postId!!, live.postTitle!!, live.slug!!, live.postCoverUrl!!, live.hostCount)
        val started = shadowOf(list).nextStartedActivity
        assertEquals(StreamViewerActivity::class.java.name, started.component!!.className)
        assertThrows(HiddenLookupException::class.java) { Robolectric.buildActivity(StreamViewerActivity::class.java, started).create() }
        val details = started.getParcelableArrayListExtra<LivePostDetails>("stream_details")!!.single()

        // Maria has already ultra rated the stream with 50 gems: the page's rating shows that amount.
        server.store.insert("ultraRates", obj("userId" to 1L, "liveStreamId" to "stream-1", "gemAmount" to 50.0))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = StreamViewerFragment.newInstance(details, ViewPager2(activity))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val viewers = { page.requireView().findViewById<TextView>(R.id.viewerCountView)?.text?.toString() }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewers() == "1" && page.getViewModel().hostInfo.value != null) break
            Thread.sleep(50)
        }
        assertEquals("1", viewers())
        assertEquals("50", page.requireView().findViewById<TextView>(R.id.ratingView).text.toString())
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.liveTextView).visibility)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.shareView).visibility)
        // Following the host swaps Follow for Followed.
        page.requireView().findViewById<View>(R.id.followTextView).performClick()
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.followTextView).visibility)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.followedTextView).visibility)
        // The follow goes to the host the SDK's stream details name: Jonas (2).
        val follows = { lea.get("following")?.asJsonArray?.any { it.asLong == 2L } == true }
        for (i in 0 until 100) {
            if (follows()) break
            Thread.sleep(50)
        }
        assertTrue(follows())
        // A chat text goes through moderation to the stream and comes back as the viewer's own row, under the signed-in user's name.
        page.getViewModel().sendMessage("Hello")
        val row = { page.requireView().findViewById<RecyclerView>(R.id.rvChat).findViewById<TextView>(R.id.usernameTextView)?.text?.toString() }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (row() != null) break
            Thread.sleep(50)
        }
        assertEquals("Lea Cruz", row())

        // The ultra-rate button sends a live option to the stream, not to a post.
        lea.addProperty("gems", 100)
        PreferenceCache().saveGem(Gem(totalGem = 100.0, maximumFragment = 0.0, bonusGemRate = 0.0, widthdrawalFeeRate = 0.0, gemRate = 1.0, isWalletActivated = true))
        page.requireView().findViewById<View>(R.id.layoutUltraRate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.childFragmentManager.fragments.filterIsInstance<SendUltraRateDialog>().single().requireView()
        val rated = { server.store.table("ultraRates").any { it.get("liveStreamId")?.asString == "stream-1" && it.get("userId")?.asLong == 4L } }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sheet.findViewById<FrameLayout>(UR.id.ll_container) != null) break
            Thread.sleep(25)
        }
        sheet.findViewById<FrameLayout>(UR.id.ll_container).performClick()
        sheet.findViewById<View>(UR.id.b_send_ultra_rate).performClick()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (rated()) break
            Thread.sleep(25)
        }
        assertTrue(rated())

        page.requireView().findViewById<View>(R.id.closeView).performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (server.store.table("streams").single { it.get("id").asString == "stream-1" }.getAsJsonArray("viewers").size() == 0) break
            Thread.sleep(50)
        }
        assertFalse(server.store.table("streams").single { it.get("id").asString == "stream-1" }.getAsJsonArray("viewers").any { it.asLong == 4L })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aReportThatFailsSaysSoAndTheMenuClosesWhenRecreated() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        ReportMenuDialog.show(activity.supportFragmentManager, "Report", 2L, listOf("Spam"), "stream-1")
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag(ReportMenuDialog.tag()) as ReportMenuDialog
        val root = menu.requireView()
        (root.findViewById<RadioGroup>(R.id.reportReasonsRadioGroup).getChildAt(0) as RadioButton).isChecked = true
        // The server is gone, so the stream's report fails.
        server.stop()
        root.findViewById<View>(R.id.reportButton).performClick()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (menu.viewModel.state.value!!.state == ReportViewModel.ReportState.ERROR) break
            Thread.sleep(25)
        }
        assertEquals(activity.getString(R.string.error_something_went_wrong), root.findViewById<TextView>(R.id.reportMessageTextView).text.toString())

        // Recreated by the system (a rotation), the menu has lost what it reports and closes.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag(ReportMenuDialog.tag()) == null)
    }

    // A rotation while the stream options menu is open: the system remakes it from saved state; it has lost its options and callback and closes.
    @Test
    fun theOptionsMenuClosesWhenRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        OptionsMenuDialog.show(controller.get().supportFragmentManager, "Options",
            listOf(OptionsMenuDialog.MenuOption("Report"), OptionsMenuDialog.MenuOption("Share"))) {}
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is OptionsMenuDialog })

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is OptionsMenuDialog })
    }
}
