package com.belsarel.live

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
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
    fun otherUsersSeeTheTopWinnersAndCanOpenThemAll() {
        val dialog = showWinner("lea", "c0", "TopWinnerDialog")
        val view = dialog.dialog!!.window!!.decorView
        val winners = view.findViewById<RecyclerView>(com.belsarel.R.id.topUserRecyclerView)
        winners.measure(0, 0)
        winners.layout(0, 0, 1080, 1920)
        assertEquals(1, winners.adapter!!.itemCount)
        assertEquals("jonas", winners.getChildAt(0).findViewById<TextView>(com.belsarel.R.id.usernameTextView).text.toString())
        assertEquals(View.GONE, view.findViewById<TextView>(com.belsarel.R.id.moreTextView).visibility)
        val activity = dialog.requireActivity()
        view.findViewById<View>(com.belsarel.R.id.viewMoreTextView).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("c0", opened.getStringExtra("EXTRA_PREVIOUS_CYCLE_ID"))
    }

    @Test
    fun aRunningCycleHasNoWinnersYet() {
        val dialog = showWinner("lea", "c1", "LiveRankingErrorDialog")
        val view = dialog.dialog!!.window!!.decorView
        assertEquals("Time error", view.findViewById<TextView>(com.belsarel.R.id.titleTextView).text.toString())
    }
}
