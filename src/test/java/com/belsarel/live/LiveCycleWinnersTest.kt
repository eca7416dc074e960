package com.belsarel.live

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.live.ui.rankings.LiveRankingsActivity
import com.belsarel.standin.server.StandInServer
import o.CycleWinnerActivity
import o.LiveStreamManager
import o.MostViewedStreamerCycleWinnerFragment
import o.NetworkConfig
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The past winners: from the contests, the most viewed board's history opens the previous cycle's winners, whose page lists them.
@RunWith(RobolectricTestRunner::class)
class LiveCycleWinnersTest {
    private val server = StandInServer.start()

    @Before
    fun signIn() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val lea = server.store.table("users").first { it.get("username").asString == "lea" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))
        PreferencesStore.saveWalletCountryCode("PH")
    }

    @After
    fun stop() {
        LiveStreamManager.featureStats = null
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun historyOfTheMostViewedBoardOpensThePreviousCycle() {
        LiveStreamManager.featureStats = object : LiveStreamManager.LiveFeatureStats {
            override fun getUltraRatingsAccess() = "HIDDEN"
            override fun getViewsAccess() = "ALLOW"
        }
        val controller = Robolectric.buildActivity(LiveRankingsActivity::class.java).setup()
        val activity = controller.get()
        val contests = activity.findViewById<RecyclerView>(com.belsarel.R.id.recyclerView)
        contests.measure(0, 0)
        contests.layout(0, 0, 1080, 1920)
        contests.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val week = activity.findViewById<TextView>(com.belsarel.R.id.weekNumberTextView)
        idleUntil { week.text.toString() == "This week" }
        assertEquals("This week", week.text.toString())

        activity.findViewById<android.view.View>(com.belsarel.R.id.historyImageView).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CycleWinnerActivity::class.java.name, opened.component!!.className)
        assertEquals("MOST_VIEWS", opened.getStringExtra("EXTRA_TYPE"))
        assertEquals("c0", opened.getStringExtra("EXTRA_PREVIOUS_CYCLE_ID"))
        controller.destroy()
    }

    @Test
    fun previousCycleShowsItsMostViewedWinner() {
        // CycleWinnerActivity stops at its hidden lookup, so its most viewed page is hosted here.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MostViewedStreamerCycleWinnerFragment.newInstance("c0")).commitNow()
        val winner = activity.findViewById<TextView>(com.belsarel.R.id.usernameText)
        idleUntil { winner.text?.toString() == "jonas" }
        assertEquals("jonas", winner.text.toString())
        assertEquals("Last week", activity.findViewById<TextView>(com.belsarel.R.id.titleText).text.toString())
        assertEquals("1", activity.findViewById<TextView>(com.belsarel.R.id.viewsText).text.toString())
        val winners = activity.findViewById<RecyclerView>(com.belsarel.R.id.recyclerView)
        assertEquals(1, winners.adapter!!.itemCount)
        // A tap on the winner opens their profile through the app's screens, registered at start.
        winners.measure(0, 0)
        winners.layout(0, 0, 1080, 1920)
        winners.getChildAt(0).performClick()
        assertEquals("o.ProfileActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pickingAnotherCycleLoadsItsWinners() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = MostViewedStreamerCycleWinnerFragment.newInstance("c0")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val title = activity.findViewById<TextView>(com.belsarel.R.id.titleText)
        idleUntil { title.text?.toString() == "Last week" }
        title.performClick()
        idleUntil { (page.childFragmentManager.findFragmentByTag("CycleListDialog") as? DialogFragment)?.dialog
            ?.findViewById<RecyclerView>(com.belsarel.R.id.cycleRecyclerView)?.adapter?.itemCount == 2 }
        val cycles = (page.childFragmentManager.findFragmentByTag("CycleListDialog") as DialogFragment).dialog!!
            .findViewById<RecyclerView>(com.belsarel.R.id.cycleRecyclerView)
        cycles.measure(0, 0)
        cycles.layout(0, 0, 1080, 1920)
        assertEquals("This week", cycles.getChildAt(0).findViewById<TextView>(com.belsarel.R.id.nameTextView).text.toString())
        cycles.getChildAt(0).performClick()
        idleUntil { title.text?.toString() == "This week" }
        assertEquals("This week", title.text.toString())
    }
}
