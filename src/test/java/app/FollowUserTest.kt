package app

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.User
import com.belsarel.standin.server.StandInServer
import o.HiddenLookupException
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Following a user: the follow sheet (FollowUserDialogFragment) asks FollowUserViewModel for the caller's groups as its view is
// made; that request's parameter map comes from a hidden class lookup, so the sheet stops there and its follow button is never shown.
@RunWith(RobolectricTestRunner::class)
class FollowUserTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun openingTheFollowSheetStopsAtTheGroupListLookup() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        assertFalse(maria.getAsJsonArray("following").any { it.asLong == 4L })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val lea = User(id = 4L, username = "lea", isFollowing = false)
        val failure = runCatching {
            FollowUserDialogFragment.newInstance(lea, object : FollowUserDialogFragment.OnFollowCallback {
                override fun onFollowed(user: User) {}
                override fun onGroupAssigned(groupId: Double, user: User) {}
            }).show(activity.supportFragmentManager, FollowUserDialogFragment.tag())
            shadowOf(Looper.getMainLooper()).idle()
        }.exceptionOrNull()

        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == "o.FollowUserViewModel" && it.methodName == "fetchGroupPage" })
        assertFalse(lea.isFollowing)
        assertFalse(maria.getAsJsonArray("following").any { it.asLong == 4L })
    }
}
