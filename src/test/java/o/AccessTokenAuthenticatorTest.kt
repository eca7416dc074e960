package o

import com.belsarel.commons.repository.network.error.toApiErrorResponse
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The client's authenticator against the stand-in backend: a 401 refreshes the token and retries; a refused refresh gives up.
@RunWith(RobolectricTestRunner::class)
class AccessTokenAuthenticatorTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    private fun callProtected() = NetworkConfig.httpClient(withAuthenticator = true)
        .newCall(Request.Builder().url(server.url + "/api/v3/wallets/GetAdCreditBalance").build()).execute()

    @Test
    fun anUnauthorizedCallIsRetriedWithARefreshedTokenAndARefusedRefreshDropsTheSession() {
        val user = server.store.table("users").first()
        val pair = server.store.tokens.issue(user)
        PreferencesStore.saveTokenData(TokenData(accessToken = "stale", refreshToken = pair.get("refreshToken").asString))

        val response = callProtected()

        assertEquals(200, response.code)
        assertEquals(401, response.priorResponse!!.code)
        val stored = PreferencesStore.readAccessToken()
        assertNotEquals("stale", stored)
        assertEquals("Bearer $stored", response.request.header("Authorization"))

        PreferencesStore.saveTokenData(TokenData(accessToken = "stale", refreshToken = "unknown"))

        val refused = callProtected()

        assertEquals(401, refused.code)
        assertEquals(null, refused.priorResponse)
        assertEquals("", PreferencesStore.readTokenData().refreshToken)
        assertEquals("Unauthorized", refused.body!!.source().toApiErrorResponse()?.errorMessage)  // the 401 in the app's error form
    }
}
