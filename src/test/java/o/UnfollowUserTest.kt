package o

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.User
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

// Unfollowing a user: the unfollow dialog asks, its OK sends the signed-in user's unfollow (UnFollowUserViewModel) to the
// stand-in backend, which drops the user from her following list; the caller hears the result and the user is no longer followed.
@RunWith(RobolectricTestRunner::class)
class UnfollowUserTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun confirmingTheDialogUnfollowsAtTheBackend() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        assertTrue(maria.getAsJsonArray("following").any { it.asLong == 2L })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val jonas = User(id = 2L, username = "jonas", isFollowing = true)
        var outcome: Pair<Boolean, String>? = null
        UnfollowDialogFragment.show(activity, activity.supportFragmentManager, jonas, object : UnfollowDialogFragment.UnfollowCallback {
            override fun onResult(success: Boolean, message: String, user: User) {
                outcome = success to message
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<UnfollowDialogFragment>().single()
        assertEquals(activity.getString(R.string.unfollow_title, "jonas"), dialog.requireView().findViewById<TextView>(R.id.confirmTitleTextView).text.toString())

        dialog.requireView().findViewById<TextView>(R.id.confirmOkTextView).performClick()
        // The answer comes back from the io thread to the main thread.
        for (i in 0 until 100) {
            if (outcome != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(true to "Unfollowed", outcome)
        assertFalse(jonas.isFollowing)
        assertFalse(maria.getAsJsonArray("following").any { it.asLong == 2L })
    }

    // A rotation while the unfollow dialog is open: the system remakes it from saved state; it has lost its user and callback and closes.
    @Test
    fun theUnfollowDialogClosesWhenItsScreenIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        UnfollowDialogFragment.show(activity, activity.supportFragmentManager, User(id = 2L, username = "jonas", isFollowing = true),
            object : UnfollowDialogFragment.UnfollowCallback {
                override fun onResult(success: Boolean, message: String, user: User) {}
            })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<UnfollowDialogFragment>().size)

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is UnfollowDialogFragment })
    }
}
