package app

import android.util.Base64
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenManagerTest {

    private fun jwtExpiringInDays(days: Long): String {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), flags)
        val exp = System.currentTimeMillis() / 1000 + days * 24 * 3600
        return part("""{"alg":"HS256","typ":"JWT"}""") + "." + part("""{"exp":$exp}""") + ".c2ln"
    }

    // One path, the token's expiry against now: far off, within thirty days, past, undecodable or cleared.
    @Test
    fun aTokenIsExpiringSoonWithinThirtyDaysAndExpiredWhenPastUndecodableOrCleared() {
        TokenManager.saveToken(jwtExpiringInDays(60), "60d")
        assertFalse(TokenManager.isExpired())
        assertFalse(TokenManager.isExpiringSoon())

        TokenManager.saveToken(jwtExpiringInDays(10), "10d")
        assertFalse(TokenManager.isExpired())
        assertTrue(TokenManager.isExpiringSoon())

        TokenManager.saveToken(jwtExpiringInDays(-1), "gone")
        assertTrue(TokenManager.isExpired())
        TokenManager.saveToken("not-a-jwt", "x")
        assertTrue(TokenManager.isExpired())
        TokenManager.clearToken()
        assertTrue(TokenManager.isExpired() && TokenManager.isExpiringSoon())
    }
}
