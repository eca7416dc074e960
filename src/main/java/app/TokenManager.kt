/*
 * Decides token expiry from stored values. TokenStore holds the token and its expires text,
 * TokenDecoder turns the token into claims, and TokenExpiry supplies the date compared with now.
 */
package app

import java.util.Date

object TokenManager {
    fun saveToken(token: String, expires: String) {
        TokenStore.save(token, expires)
    }

    fun isExpired(): Boolean {
        val token = token()
        val expires = expires()
        // A missing token or expires value counts as expired. Otherwise the date comes from the
        // token's claims, not from the expires text.
        return if (token.isEmpty() || expires.isEmpty()) {
            true
        } else {
            toShortcuts(token).toDate().before(Date())
        }
    }

    fun isExpiringSoon(): Boolean {
        val token = token()
        val expires = expires()
        return if (token.isEmpty() || expires.isEmpty()) {
            true
        } else {
            // Expiring soon means the current time has reached the date TokenExpiry gives after
            // shiftDays(30).
            val expired = toShortcuts(token).shiftDays(30).toDate()
            Date() >= expired
        }
    }

    fun clearToken() {
        // Saving empty values makes both isExpired and isExpiringSoon return true.
        saveToken("", "")
    }

    private fun token(): String {
        return TokenStore.getToken()
    }

    private fun toShortcuts(token: String): TokenExpiry {
        val acrClaims = TokenDecoder.decode(token)
        return TokenExpiry(acrClaims)
    }

    fun expires(): String {
        return TokenStore.getExpires()
    }
}
