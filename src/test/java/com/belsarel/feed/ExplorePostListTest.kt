package com.belsarel.feed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ExplorePostListActivity
import app.ExploreScreens
import com.belsarel.R
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.service.repository.post.PostRemoteDataSource
import com.belsarel.standin.server.StandInServer
import o.ExploreItem
import o.ExploreSection
import o.NetworkConfig
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// An explore section's post list: a tap on a section's post opens app.ExplorePostListActivity at that post, listing the
// section's posts from the stand-in backend; rating one stops as the post repository decodes its hidden base URL
// (PostRemoteDataSource).
@RunWith(RobolectricTestRunner::class)
class ExplorePostListTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun aSectionsPostOpensItsListAtThatPostAndRatingStopsAtTheHiddenBaseUrl() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val maria = server.store.userByName("maria")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val explore = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val section = ExploreSection<ExploreItem>(id = "trending", header = "Trending", apiUrl = server.url + "/api/v1/explore/sections/trending/items")

        ExploreScreens.exploreSectionActivity(explore, section, 1, View(explore))
        val screen = Robolectric.buildActivity(ExplorePostListActivity::class.java, shadowOf(explore).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 1) return@repeat
            Thread.sleep(25)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        val root = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("Trending", (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<TextView>().single().text.toString())
        assertEquals(1, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        val row = list.getChildAt(0)
        assertEquals("Beach", row.findViewById<TextView>(R.id.titleTextView).text.toString())

        val rateBar = row.findViewById<RatingBar>(R.id.rateBar)
        val failure = runCatching { rateBar.onRatingBarChangeListener.onRatingChanged(rateBar, 4f, true) }.exceptionOrNull()
        assertTrue(generateSequence(failure) { it.cause }.flatMap { it.stackTrace.asSequence() }.any { it.className.startsWith(PostRemoteDataSource::class.java.name) })
    }
}
