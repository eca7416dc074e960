package o

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// Twitter Kit's guest authenticator copy: a first challenge is signed again with the refreshed guest token (the expired
// one read back from the request's headers); a challenge that follows a retry is not answered.
class GuestAuthInterceptorTest {
    private val request = Request.Builder().url("http://localhost/1.1/guest").header("Authorization", "bearer old")
        .header("x-guest-token", "g1").build()

    private fun unauthorized(prior: Response? = null) = Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
        .code(401).message("Unauthorized").priorResponse(prior).build()

    @Test
    fun firstChallengeIsSignedWithTheRefreshedGuestToken() {
        var expired: GuestAuthToken? = null
        val authenticator = GuestAuthInterceptor { old ->
            expired = old.token
            GuestTokenSession(GuestAuthToken("bearer", "new", "g2"))
        }

        val retried = authenticator.authenticate(null, unauthorized())!!

        assertEquals("old", expired!!.accessToken)
        assertEquals("g1", expired!!.guestToken)
        assertEquals("bearer new", retried.header("Authorization"))
        assertEquals("g2", retried.header("x-guest-token"))
        assertNull(authenticator.authenticate(null, unauthorized(unauthorized())))
    }
}
