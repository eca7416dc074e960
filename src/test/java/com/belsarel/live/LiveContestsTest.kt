package com.belsarel.live

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.LoginViewModel
import com.belsarel.standin.server.StandInServer
import o.LiveContestsFragment
import o.LiveStreamManager
import o.NetworkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Browsing the live contests: one row for each ranking the app settings open to the user, against the stand-in backend.
@RunWith(RobolectricTestRunner::class)
class LiveContestsTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        LiveStreamManager.featureStats = null
        LiveStreamManager.instance.menu = null
        LiveStreamManager.pageInfo = null
        LiveStreamManager.accessCheck = null
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun onlyTheRankingsTheUserMayEnterAreListed() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        server.store.settings("appSettings").addProperty("liveRankingsMostUltraRatedVisibility", "HIDDEN")
        // After a log-in the app loads its settings; their live switches decide which contests are listed.
        val login = LoginViewModel()
        login.loadAppSettings()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (login.settingsLoaded.value != null) break
            Thread.sleep(50)
        }
        assertEquals(true, login.settingsLoaded.value!!.data)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LiveContestsFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(com.belsarel.R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Rankings top views", list.getChildAt(0).findViewById<TextView>(com.belsarel.R.id.rewardNameTextView).text.toString())
    }
}
