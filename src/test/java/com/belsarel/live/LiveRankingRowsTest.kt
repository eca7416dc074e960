package com.belsarel.live

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.live.datamodel.LiveRankingsUser
import com.belsarel.live.ui.rankings.LiveRankingsActivity
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import o.LiveStreamManager
import o.NetworkConfig
import o.PreferencesStore
import o.RankingAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The boards' rows are the first commit's (o.LiveRankingViewHolder, app.LiveRankingTopRatesViewHolder): from the contests, a board lists the stand-in's leaders.
@RunWith(RobolectricTestRunner::class)
class LiveRankingRowsTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        LiveStreamManager.featureStats = null
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    private fun openBoard(ultraRatings: String, views: String): RecyclerView {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val lea = server.store.table("users").first { it.get("username").asString == "lea" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))
        PreferencesStore.saveWalletCountryCode("PH")
        LiveStreamManager.featureStats = object : LiveStreamManager.LiveFeatureStats {
            override fun getUltraRatingsAccess() = ultraRatings
            override fun getViewsAccess() = views
        }
        val activity = Robolectric.buildActivity(LiveRankingsActivity::class.java).setup().get()
        val contests = activity.findViewById<RecyclerView>(R.id.recyclerView)
        contests.measure(0, 0)
        contests.layout(0, 0, 1080, 1920)
        contests.getChildAt(0).performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val rows = activity.findViewById<RecyclerView>(R.id.rankingsRecyclerView)
            rows?.measure(0, 0)
            rows?.layout(0, 0, 1080, 1920)
            if (rows != null && rows.childCount > 0) return rows
            Thread.sleep(50)
        }
        throw AssertionError("the board shows no row")
    }

    private fun RecyclerView.text(id: Int) = getChildAt(0).findViewById<TextView>(id).text.toString()

    @Test
    fun mostViewedBoardShowsItsLeader() {
        val rows = openBoard("HIDDEN", "ALLOW")
        assertEquals("jonas", rows.text(R.id.usernameTextView))
        assertEquals("1", rows.text(R.id.rankTextView))
        assertEquals("1", rows.text(R.id.viewsTextView))
        assertEquals("300", rows.text(R.id.rewardTextView))
    }

    @Test
    fun mostUltraRatedBoardShowsItsLeader() {
        server.store.insert("ultraRates", JsonParser.parseString("""{"liveStreamId": "stream-1", "gemAmount": 1250}""").asJsonObject)
        val rows = openBoard("ALLOW", "HIDDEN")
        assertEquals("jonas", rows.text(R.id.usernameTextView))
        assertEquals("1", rows.text(R.id.rankTextView))
        assertEquals("1,250", rows.text(R.id.ratingTextView))
    }

    // A ranking row's rank follows its place: a row moved down by a newcomer above it shows its new rank.
    @Test
    fun aRowMovedDownByANewcomerShowsItsNewRank() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = RankingAdapter(null) {}
        val rows = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = null
            this.adapter = adapter
        }
        activity.setContentView(rows)
        fun show(vararg ids: String) {
            var done = false
            adapter.submitList(ids.map { LiveRankingsUser(id = it, username = it) to 1L }) { done = true }
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done) break
                Thread.sleep(20)
            }
            rows.measure(0, 0)
            rows.layout(0, 0, 1080, 1920)
        }
        show("a", "b")
        show("c", "a", "b")
        val second = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("a", second.findViewById<TextView>(R.id.usernameTextView).text.toString())
        assertEquals("2", second.findViewById<TextView>(R.id.rankTextView).text.toString())
    }
}
