package com.belsarel.live

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.live.ui.viewer.StreamViewerFragment
import com.belsarel.standin.server.StandInServer
import o.HiddenLookupException
import o.NetworkConfig
import o.PreferencesStore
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

// Watching a live: opening it starts the viewer screen, which stops at its hidden start-up lookup (attachBaseContext); its
// first page, the solo stream page, joins the stream on the SDK stand-in, shows the server's viewer count, and closing it
// leaves the stream on the server.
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
        val details = LivePostDetails(id = "stream-1", title = "Sunset jam", slug = "stream-1")

        val list = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        StreamViewerActivity.start(list, listOf(details), 0)
        val started = shadowOf(list).nextStartedActivity
        assertEquals(StreamViewerActivity::class.java.name, started.component!!.className)
        assertThrows(HiddenLookupException::class.java) { Robolectric.buildActivity(StreamViewerActivity::class.java, started).create() }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = StreamViewerFragment.newInstance(details, ViewPager2(activity))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val viewers = { page.requireView().findViewById<TextView>(R.id.viewerCountView)?.text?.toString() }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewers() == "1") break
            Thread.sleep(50)
        }
        assertEquals("1", viewers())
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.liveTextView).visibility)

        page.requireView().findViewById<View>(R.id.closeView).performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (server.store.table("streams").single { it.get("id").asString == "stream-1" }.getAsJsonArray("viewers").size() == 0) break
            Thread.sleep(50)
        }
        assertFalse(server.store.table("streams").single { it.get("id").asString == "stream-1" }.getAsJsonArray("viewers").any { it.asLong == 4L })
        assertTrue(activity.isFinishing)
    }
}
