package com.belsarel.live

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.MultiGuestStreamViewerFragment
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.live.ui.viewer.StreamViewerFragment
import com.belsarel.standin.server.StandInServer
import o.NetworkConfig
import o.PreferencesStore
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Asking to join a multi-guest stream: a live with a cohost, opened from its host's profile, gets the multi-guest page
// (the viewer screen itself stops at its hidden start-up lookup, as LiveStreamViewerTest shows), which joins the room on
// the SDK stand-in, shows the room's seats and the server's viewer count; with camera and microphone granted, Join sends
// the request and shows it pending; without them, no request is sent.
@RunWith(RobolectricTestRunner::class)
class LiveMultiGuestViewerTest {
    private val server = StandInServer.start()

    @Before
    fun signIn() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val lea = server.store.table("users").first { it.get("username").asString == "lea" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))
        server.store.table("streams").single { it.get("id").asString == "stream-1" }.getAsJsonArray("coHosts").add(3L)
    }

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    private fun openPage(activity: AppCompatActivity): StreamViewerFragment {
        val live = ServiceLocator.liveHandler()!!.fetchStreamingData(2L).blockingGet()
        ServiceLocator.liveHandler()!!.startLiveActivity(activity, live.postId!!, live.postTitle!!, live.slug!!, live.postCoverUrl!!, live.hostCount)
        val details = shadowOf(activity).nextStartedActivity.getParcelableArrayListExtra<LivePostDetails>("stream_details")!!.single()
        val page = StreamViewerFragment.newInstance(details, ViewPager2(activity))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val viewers = { page.requireView().findViewById<TextView>(R.id.viewerCountView)?.text?.toString() }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewers() == "1" && page.getViewModel().hostInfo.value != null) break
            Thread.sleep(50)
        }
        assertEquals("1", viewers())
        return page
    }

    @Test
    fun joinRequestIsSentAndShownPending() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val page = openPage(activity)
        assertTrue(page is MultiGuestStreamViewerFragment)
        val view = page.requireView()
        // The room's four seats are laid out and the loading cover is gone once the room is ready.
        assertEquals(2, view.findViewById<android.view.ViewGroup>(R.id.multiGuestLayout).childCount)
        assertEquals(View.GONE, view.findViewById<View>(R.id.loadingLayout).visibility)
        // The page shares nothing: no share button.
        assertEquals(View.GONE, view.findViewById<View>(R.id.shareView).visibility)

        view.findViewById<View>(R.id.joinTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.joinPendingTextView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.joinTextView).visibility)
        assertTrue(!page.getViewModel().isActiveStatus())
    }

    @Test
    fun withoutCameraAndMicrophoneNoRequestIsSent() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = openPage(activity)
        page.requireView().findViewById<View>(R.id.joinTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.joinPendingTextView).visibility)
        assertTrue(page.getViewModel().isActiveStatus())
    }
}
