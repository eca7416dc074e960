package o

/**
 * What the authenticator asks for on a 401: a fresh access token, and how the refresh went.
 */
interface AccessTokenProvider {
    /** The new access token, or null when the server did not renew it. */
    fun refreshAccessToken(): String?

    /** The HTTP status of the last refresh. */
    fun refreshTokenResponseCode(): Int

    /** The server's message when it refused the last refresh. */
    fun refreshTokenError(): String?
}

/**
 * The app's token provider (app.AccessTokenProvider), which refreshes the stored tokens once for
 * all threads.
 */
class DefaultAccessTokenProvider(
    private val provider: app.AccessTokenProvider = app.AccessTokenProvider()
) : AccessTokenProvider {
    override fun refreshAccessToken(): String? = provider.refreshFromServer()

    override fun refreshTokenResponseCode(): Int = provider.getStatusCode()

    override fun refreshTokenError(): String? = provider.getStatusMessage()
}
