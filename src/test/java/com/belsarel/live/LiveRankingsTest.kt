package com.belsarel.live

import android.os.Looper
import com.belsarel.standin.server.StandInServer
import o.LiveRankingRepository
import o.NetworkConfig
import o.PreferencesStore
import o.RankingViewModelFactory
import o.TopViewsRankingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

// The most viewed streamers of the running cycle: the view model's first tick loads the board of the user's country.
@RunWith(RobolectricTestRunner::class)
class LiveRankingsTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun runningCycleListsTheHostsByViewers() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        PreferencesStore.saveWalletCountryCode("PH")
        val viewModel = RankingViewModelFactory(LiveRankingRepository()).create(TopViewsRankingRepository::class.java)
        viewModel.startTimer(Locale.US)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.leaders.value != null) break
            Thread.sleep(50)
        }
        viewModel.onCleared()
        val leader = viewModel.leaders.value!!.single()
        assertEquals("jonas", leader.user!!.username)
        assertEquals(1L, leader.viewsCount)
        assertEquals(300, leader.gemReward)
        assertEquals("This week", viewModel.cycleTitle.value)
        assertFalse(viewModel.hasError.value!!)
    }
}
