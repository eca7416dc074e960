package o

/**
 * The stored session as the token workers read it: the access token and the HTTP status of the
 * last token refresh (0 until one has answered).
 */
class SessionStore {
    fun accessToken(): String? = PreferencesStore.readAccessToken()

    fun statusCode(): Int = lastStatusCode

    companion object {
        @Volatile
        internal var lastStatusCode: Int = 0
    }
}
