package o

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.lib.widget.LykaFollowUserButton
import com.belsarel.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The followers tab (FollowActivity's first tab, on FollowersViewModel): the signed-in user's followers from the stand-in,
// each row's follow button showing whether she follows them back. FollowActivity itself stays out (its hidden lookups), so
// the tab is hosted directly.
@RunWith(RobolectricTestRunner::class)
class FollowersListTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun theFollowersAreListedWithTheirFollowState() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = `ActionBar$OnMenuVisibilityListener`()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.defaultRV)
        repeat(400) { if ((list.adapter?.itemCount ?: 0) == 0) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        fun label(username: String) = rows.single { it.findViewById<TextView>(R.id.usernameTXT).text.toString() == username }
            .findViewById<LykaFollowUserButton>(R.id.followBTN).findViewById<TextView>(R.id.followLabelTextView).text.toString()
        assertEquals(2, rows.size)
        assertEquals(activity.getString(R.string.social_following_label), label("jonas"))
        assertEquals(activity.getString(R.string.social_follow_label), label("lea"))
    }
}
