package o

import android.os.Looper
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Unfollowing a user: UnFollowUserViewModel sends the signed-in user's unfollow to the stand-in backend, which drops the
// user from her following list, and reports the result to the unfollow dialog.
@RunWith(RobolectricTestRunner::class)
class UnfollowUserTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun unfollowingDropsTheUserFromTheFollowingList() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        assertTrue(maria.getAsJsonArray("following").any { it.asLong == 2L })

        val viewModel = UnFollowUserViewModel()
        var result: Resource<UnFollowUserViewModel.UnFollowEvent>? = null
        viewModel.result.observeForever { result = it }
        viewModel.unFollow(2L)
        // The call is debounced by three seconds before its answer reaches the main thread.
        for (i in 0 until 100) {
            if (result != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(UnFollowUserViewModel.UnFollowEvent.Completed, result?.data)
        assertEquals(true, result?.status)
        assertEquals("Unfollowed", result?.message)
        assertFalse(maria.getAsJsonArray("following").any { it.asLong == 2L })
    }
}
