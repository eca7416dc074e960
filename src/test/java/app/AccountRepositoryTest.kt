package app

import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.service.repository.account.FollowUserData
import com.belsarel.standin.server.StandInServer
import com.belsarel.standin.server.ids
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Following and unfollowing through AccountRepository against the stand-in backend: the follow is kept on the user's account
// and the followed user is notified; the unfollow takes it back.
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aFollowIsKeptAndNotifiedThenUndone() {
        val lea = server.store.userByName("lea")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))
        val repository = AccountRepository()

        assertEquals(true, repository.followUser(FollowUserData(userId = 2)).blockingGet().status)
        assertTrue(lea.ids("following").contains(2L))
        assertEquals("NEW_FOLLOWER", server.store.table("notifications").last { it.get("userId").asLong == 2L }.get("type").asString)
        // The followed user's moments (the profile's moment ring) come as one MomentDataModel with its media.
        assertEquals(1, repository.userMoments(2).blockingFirst().body()?.data?.mediaContents?.size)

        assertTrue(repository.followUserObservable(FollowUserData(userId = 2)).blockingFirst().isSuccessful)
        assertFalse(lea.ids("following").contains(2L))
    }
}
