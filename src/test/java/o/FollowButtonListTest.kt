package o

import android.app.AlertDialog
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.User
import com.belsarel.lib.widget.LykaFollowUserButton
import com.belsarel.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

// A user list (GeneralUserAdapter, as the moment viewers, raters and post likers show it): each row's follow button
// (LykaFollowUserButton) shows whether the user is followed. Lea's wallet is not activated, so tapping Follow asks her to
// activate it first; confirming stops at WalletRemoteDataSource's hidden base URL, and the stand-in's wallet stays inactive.
@RunWith(RobolectricTestRunner::class)
class FollowButtonListTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun followAsksForWalletActivationFirst() {
        val lea = server.store.table("users").first { it.get("username").asString == "lea" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = GeneralUserAdapter(activity)
        adapter.items.addAll(listOf(User(id = 1L, username = "maria", isFollowing = true), User(id = 2L, username = "jonas")))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        fun button(row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<LykaFollowUserButton>(R.id.followBTN)
        fun label(row: Int) = button(row).findViewById<TextView>(R.id.followLabelTextView).text.toString()
        assertEquals(activity.getString(R.string.social_following_label), label(0))
        assertEquals(activity.getString(R.string.social_follow_label), label(1))

        // The button's single-click guard drops taps in the first second of the clock (it starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        button(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.wallet_activation_message), shadowOf(prompt).message.toString())

        val failure = runCatching {
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className.contains("WalletRemoteDataSource") })
        assertFalse(lea.has("isWalletActivated") && lea.get("isWalletActivated").asBoolean)

        // A button in a themed context (a dialog's, or a layout's android:theme) asks from its activity too.
        LykaFollowUserButton(ContextThemeWrapper(activity, activity.theme)).showWalletActivation()
        assertEquals(activity.getString(R.string.wallet_activation_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() !== prompt)
    }
}
