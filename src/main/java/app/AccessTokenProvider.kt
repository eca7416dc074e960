/*
 * Supplies an access token, refreshing it from the server when the stored tokens fail local
 * checks. getAccessToken reads the tokens from EncryptedDataManager, checks the refresh token's
 * expiry and then the access token's JWT, and calls refreshFromServer if either check fails. One
 * ResultLock shared by all instances lets the first caller send the request and publish a status
 * code with token data, while concurrent callers wait for that result. Renewed tokens are saved
 * back, and the last status code and message are read through the TokenProvider getters.
 */
package app

import com.belsarel.commons.repository.network.response.TokenData
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import kotlin.math.floor

class AccessTokenProvider(
    private val encryptedDataManager: EncryptedDataManager = EncryptedDataManager,
    private val logger: Logger = Logger.getInstance(),
) : TokenProvider {

    companion object {
        /**
         * Kept in the companion so refreshes started from any instance coordinate through this one
         * lock.
         */
        private val pendingRefresh = ResultLock<Pair<Int, TokenData>>()
        private val TAG = AccessTokenProvider::class.java.simpleName
    }

    private val refreshService by lazy { TokenRefreshApi() }

    /**
     * Starts at 401 and is overwritten by each refresh, whether this instance performed it or
     * waited on another; statusMessage changes only on a 200 with a false status.
     */
    private var statusCode = HttpURLConnection.HTTP_UNAUTHORIZED
    private var statusMessage = ""

    @Throws(IOException::class)
    override fun getAccessToken(): String? {
        // Checking access token for refreshing if needed.
        //
        // New access token will be fetched when:
        // - Refresh token is expired
        // - Access token is expired
        //
        val data = currentTokens()
        val refreshToken = data.refreshToken
        val refreshTokenExpiration = data.refreshTokenExpiration

        return when {
            // A missing expiration becomes 0, which counts as expired, so a stored refresh token
            // without an expiry always leads to a server refresh.
            !isRefreshTokenValid(
                refreshToken,
                refreshTokenExpiration ?: 0
            ) -> {
                logger.log(
                    TAG,
                    "Refresh token is expired, attempting to verify from server"
                )
                refreshFromServer()
            }

            !isAccessTokenValid(data.accessToken) -> {
                logger.log(
                    TAG,
                    "Access token is expired, attempting to refresh"
                )

                refreshFromServer()
            }

            else -> data.accessToken
        }
    }

    @Throws(IOException::class)
    fun refreshFromServer(): String? {
        pendingRefresh.let { lock ->
            // Another thread is/has refreshed token while waiting in queue
            val isWaiting = synchronized(lock) {
                lock.isInProgress().also { if (!it) lock.begin() }
            }
            if (isWaiting) {
                logger.log(
                    TAG,
                    "Refresh token from another thread"
                )

                // If nothing arrives within the 2000 wait, statusCode falls back to 401; an empty
                // access token from the other thread is returned as null.
                val refreshedToken = lock.awaitResult(2000).apply {
                    statusCode = this?.first ?: HttpURLConnection.HTTP_UNAUTHORIZED
                }

                val newAccessToken = refreshedToken?.second?.accessToken?.takeIf { it.isNotEmpty() }
                logger.log(
                    TAG,
                    "Refresh token from another thread new token is ${if (newAccessToken == null) "null" else "received"}"
                )
                return newAccessToken
            }

            logger.log(
                TAG,
                "Refresh token is requested to the server"
            )

            // The refresh was marked as in progress above

            val newTokens = try {
                refreshService.refreshToken(currentTokens().refreshToken)
                    .execute()
            } catch (e: Exception) {
                // Publishes 401 with empty data before rethrowing, so waiters are not left waiting
                // on a request that failed.
                lock.finish(Pair(HttpURLConnection.HTTP_UNAUTHORIZED, TokenData()))
                throw e
            }

            // A missing body gives empty data and a false status, so renewal needs a successful
            // response, a true status and both tokens non-empty.
            val newTokenInfo = newTokens.body()?.data ?: TokenData()
            val status = newTokens.body()?.status ?: false
            val msg = newTokens.body()?.message ?: ""

            val isRenewed = newTokens.isSuccessful() && status &&
                    newTokenInfo.accessToken.isNotEmpty() && newTokenInfo.refreshToken.isNotEmpty()

            statusCode = newTokens.code()
            // A 200 whose body reports failure is recorded as 401 with the server's message; e.g.
            // 200, status false and message "expired" yield 401 and "expired".
            if (statusCode == HttpURLConnection.HTTP_OK && !status) {
                statusCode = HttpURLConnection.HTTP_UNAUTHORIZED
                statusMessage = msg
            }

            // Waiters get the recorded status code and the token data here, before saveTokens stores
            // them and whether or not renewal succeeded.
            lock.finish(Pair(statusCode, newTokenInfo))

            return if (isRenewed) {
                logger.log(
                    TAG,
                    "Server renewed your tokens. Congratulation!"
                )
                saveTokens(newTokenInfo)
                newTokenInfo.accessToken
            } else {
                logger.log(
                    TAG,
                    "Server denied your refresh of tokens"
                )
                null
            }
        }
    }

    override fun getStatusCode() = statusCode

    override fun getStatusMessage() = statusMessage

    private fun currentTokens() = encryptedDataManager.getTokenData()

    private fun isRefreshTokenValid(
        refreshToken: String?,
        refreshTokenExpiration: Long
    ): Boolean {
        if (refreshToken.isNullOrEmpty()) {
            logger.log(
                TAG,
                "No tokens to check"
            )

            return false
        }

        if (isExpired(refreshTokenExpiration)) {
            logger.log(
                TAG,
                "isRefreshTokenExpired == ${isExpired(refreshTokenExpiration)}"
            )

            return false
        }

        return true
    }

    private fun isExpired(refreshTokenExpiration: Long, withMinute: Long = 0): Boolean {
        // Expiration is in seconds; now is floored to a whole second and moved back withMinute
        // seconds. E.g. expiration 100 is 100000 ms: at 100900 ms the floor is 100000, which is
        // not after it, so the token is still valid; at 101000 ms it is expired.
        val expirationTime = Date(refreshTokenExpiration * 1000L)
        val currentTime = Date((floor(Date().time / 1000.0) * 1000).toLong() - withMinute * 1000)
        return currentTime.after(expirationTime)
    }

    private fun isAccessTokenValid(accessToken: String?): Boolean {
        if (accessToken.isNullOrEmpty()) {
            logger.log(TAG, "No token to check")
            return false
        }

        // Expiry, a missing or zero user id, or a failed isValid() each make the token invalid and
        // so trigger a refresh.
        with(JwtToken(accessToken)){
            logDetails("AccessTokenInfo")
            if (isExpired()) {
                logger.log(TAG, "accessTokenJWT.isExpired()${isExpired()}")
                return false
            } else if ((getUserId() ?: 0L) == 0L) {
                logger.log(TAG, "(accessTokenJWT.getUserId() ?: 0L) ${getUserId() ?: 0L}")
                return false
            }

            return isValid()
        }
    }

    /**
     * Called only after a full renewal, so failed or partial responses never overwrite the stored
     * tokens.
     */
    private fun saveTokens(newTokenInfo: TokenData) {
        logger.log(
            TAG,
            "Tokens are all updated"
        )
        with(JwtToken(newTokenInfo.accessToken)) {
            logDetails("updatedAccessTokenInfo")
        }

        encryptedDataManager.saveTokenData(newTokenInfo)
    }
}
