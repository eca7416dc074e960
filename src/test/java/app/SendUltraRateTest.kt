package app

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.Gem
import com.belsarel.standin.server.StandInServer
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.model.UltraRateUser
import o.ExploreItem
import o.ExploreSection
import o.InsufficientBalanceDialogFragment
import o.NetworkConfig
import o.PreferenceCache
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Sending an ultra rate to a post (SendUltraRateDialog on o.SendUltraRateViewModel): the options come from the stand-in, a kept
// balance under the chosen option's price (or the server's refusal of a send) opens the buy-gems prompt, and a send moves the option's gems to the owner;
// an explore post list row's ultra-rate button opens it.
@RunWith(RobolectricTestRunner::class)
class SendUltraRateTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(25) }
    }

    @Test
    fun aLowBalanceAsksToBuyGemsAndASendPaysThePostOwner() {
        val users = server.store.table("users")
        val maria = users.first { it.get("username").asString == "maria" }
        val jonas = users.first { it.get("username").asString == "jonas" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        fun keep(balance: Double) = PreferenceCache().saveGem(Gem(totalGem = balance, maximumFragment = 0.0, bonusGemRate = 0.0, widthdrawalFeeRate = 0.0, gemRate = 1.0, isWalletActivated = true))
        keep(5.0)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sent = mutableListOf<UltraRate>()
        SendUltraRateDialog.showDialog(activity.supportFragmentManager, 2L, true, UltraRateUser(userId = 2L, username = "jonas"), object : SendUltraRateDialog.Callback {
            override fun onCancel() {}
            override fun onUserSelected(user: UltraRateUser) {}
            override fun onGemAmountSelected(amount: Double?) {}
            override fun onRateSent(rate: UltraRate) { sent += rate }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SendUltraRateDialog>().single()
        val view = dialog.requireView()
        idleUntil { view.findViewById<View>(R.id.pb_options).visibility == View.GONE }
        val pager = view.findViewById<ViewPager>(R.id.vp_options)
        assertEquals(1, pager.adapter!!.count)
        idleUntil { pager.findViewById<FrameLayout>(R.id.ll_container) != null }
        pager.findViewById<FrameLayout>(R.id.ll_container).performClick()

        view.findViewById<View>(R.id.b_send_ultra_rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.childFragmentManager.fragments.any { it is InsufficientBalanceDialogFragment })
        assertEquals(500.0, maria.get("gems").asDouble, 0.0)

        // A kept balance the server no longer holds: its refusal (422, INSUFFICIENT_GEMS, "Insufficient balance.") opens the same prompt.
        (dialog.childFragmentManager.fragments.single { it is InsufficientBalanceDialogFragment } as DialogFragment).dismiss()
        dialog.childFragmentManager.executePendingTransactions()
        keep(500.0)
        maria.addProperty("gems", 5.0)
        view.findViewById<View>(R.id.b_send_ultra_rate).performClick()
        idleUntil { dialog.childFragmentManager.fragments.any { it is InsufficientBalanceDialogFragment } }
        assertTrue(dialog.childFragmentManager.fragments.any { it is InsufficientBalanceDialogFragment })
        maria.addProperty("gems", 500.0)

        view.findViewById<View>(R.id.b_send_ultra_rate).performClick()
        idleUntil { sent.isNotEmpty() }
        assertEquals(10.0, sent.single().gemAmount ?: 0.0, 0.0)
        assertEquals(490.0, maria.get("gems").asDouble, 0.0)
        assertEquals(130.0, jonas.get("gems").asDouble, 0.0)
    }

    @Test
    fun anExplorePostsUltraRateOpensTheSheetWithTheStandInsOptions() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val maria = server.store.userByName("maria")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val explore = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val section = ExploreSection<ExploreItem>(id = "trending", header = "Trending", apiUrl = server.url + "/api/v1/explore/sections/trending/items")
        ExploreScreens.exploreSectionActivity(explore, section, 1, View(explore))
        val screen = Robolectric.buildActivity(ExplorePostListActivity::class.java, shadowOf(explore).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(com.belsarel.R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)

        list.getChildAt(0).findViewById<View>(com.belsarel.R.id.ultraRateButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val sheet = all(screen.supportFragmentManager.fragments).filterIsInstance<SendUltraRateDialog>().single().requireView()
        idleUntil { sheet.findViewById<View>(R.id.pb_options).visibility == View.GONE }
        assertEquals(1, sheet.findViewById<ViewPager>(R.id.vp_options).adapter!!.count)
        System.clearProperty(NetworkConfig.API_URL)
    }
}
