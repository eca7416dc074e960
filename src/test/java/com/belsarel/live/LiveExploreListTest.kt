package com.belsarel.live

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.explore.ui.explore.ExploreListFragment
import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.standin.server.StandInServer
import o.NetworkConfig
import o.PreferencesStore
import o.StreamViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The live list: the explore tab's "Live now" section lists the streams live on the server; tapping one opens the viewer
// on that stream.
@RunWith(RobolectricTestRunner::class)
class LiveExploreListTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun tappingALiveOpensTheViewerOnIt() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val lea = server.store.table("users").first { it.get("username").asString == "lea" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ExploreListFragment { }).commitNow()
        val sections = activity.findViewById<RecyclerView>(com.belsarel.explore.R.id.recyclerView)
        fun layOut(list: RecyclerView, height: Int) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, height)
        }
        fun liveRow() = (0 until sections.childCount).map { sections.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(com.belsarel.explore.R.id.headerTextView).text == "Live now" }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            layOut(sections, 4000)
            if (liveRow()?.findViewById<RecyclerView>(com.belsarel.explore.R.id.recyclerView)?.adapter != null) break
            Thread.sleep(25)
        }
        val streams = liveRow()!!.findViewById<RecyclerView>(com.belsarel.explore.R.id.recyclerView)
        layOut(streams, 200)
        val first = streams.getChildAt(0) as TextView
        assertEquals("Sunset jam", first.text.toString())

        first.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StreamViewerActivity::class.java.name, started.component!!.className)
        val details = started.getParcelableArrayListExtra<LivePostDetails>("stream_details")!!.single()
        assertEquals("stream-1", details.id)
        assertEquals("stream-1", details.streamKey)
    }
}
