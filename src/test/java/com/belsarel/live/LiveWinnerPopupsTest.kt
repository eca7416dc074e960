package com.belsarel.live

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.belsarel.commons.model.UserInfo
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import o.FinalizingWinnerDialog
import o.NetworkConfig
import o.PreferenceCache
import o.PreferencesStore
import o.RankingType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// When a cycle is over the finalizing dialog asks for its top ten: a signed-in winner is congratulated, a running cycle is an error.
@RunWith(RobolectricTestRunner::class)
class LiveWinnerPopupsTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    private fun showWinner(username: String, cycleId: String, shown: String): DialogFragment {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val user = server.store.table("users").first { it.get("username").asString == username }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(user).get("accessToken").asString))
        PreferencesStore.saveWalletCountryCode("PH")
        PreferencesStore.saveUserInfo(UserInfo(id = user.get("id").asString, username = username))
        PreferenceCache().setLoggedIn(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        FinalizingWinnerDialog.showWinner(activity.supportFragmentManager, RankingType.MOST_VIEWS, "Last week", cycleId, null)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.findFragmentByTag(shown) != null) break
            Thread.sleep(50)
        }
        return activity.supportFragmentManager.findFragmentByTag(shown) as DialogFragment
    }

    @Test
    fun theCyclesTopStreamerIsCongratulated() {
        val dialog = showWinner("jonas", "c0", "CongratulationDialog")
        val view = dialog.dialog!!.window!!.decorView
        assertEquals("Congratulation rank: 1", view.findViewById<TextView>(com.belsarel.R.id.rankTextView).text.toString())
        assertEquals("300", view.findViewById<TextView>(com.belsarel.R.id.awardGemTextView).text.toString())
    }

    @Test
    fun aRunningCycleHasNoWinnersYet() {
        val dialog = showWinner("lea", "c1", "LiveRankingErrorDialog")
        val view = dialog.dialog!!.window!!.decorView
        assertEquals("Time error", view.findViewById<TextView>(com.belsarel.R.id.titleTextView).text.toString())
    }
}
