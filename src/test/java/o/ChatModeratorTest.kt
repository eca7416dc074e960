package o

import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.live.di.ServiceModule
import com.belsarel.live.repository.LiveModerationService
import com.belsarel.standin.server.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Live chat moderation through ChatModerator on the app's client: the stand-in backend masks the words its moderation
// settings ban (the seed's, then one added there). The live upload's identity pool comes through the live module's own
// services (ServiceModule) on the same client.
@RunWith(RobolectricTestRunner::class)
class ChatModeratorTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun bannedWordsComeBackMasked() {
        val lea = server.store.userByName("lea")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))
        val moderator = ChatModerator(NetworkConfig.retrofit(NetworkConfig.endpoint()).create(LiveModerationService::class.java))

        assertEquals("no **** here", moderator.moderate("no spam here").blockingGet().body()!!.data!!.text)

        server.store.settings("moderation").getAsJsonArray("bannedWords").add("here")
        val answer = moderator.moderate("no spam here").blockingGet().body()!!
        assertEquals(200, answer.meta!!.statusCode)
        assertEquals("no **** ****", answer.data!!.text)
    }

    @Test
    fun theLiveUploadFetchesItsMediaIdentityPool() {
        val lea = server.store.userByName("lea")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))
        val service = ServiceModule().streamerService()

        val answer = runBlocking { service.getMediaIdentityPoolId() }
        assertEquals("stand-in-pool", answer.body()!!.data!!.identityPoolId)
    }
}
