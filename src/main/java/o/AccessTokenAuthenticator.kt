/*
 * Supplies fresh credentials when a request is rejected, for OkHttp to resend. OkHttp calls
 * authenticate after an auth challenge. The method counts how many responses are already in the
 * chain and gives up once there are three. Otherwise it asks the token provider to refresh, then
 * reads that refresh's response code and error. From those it builds a new request with the new
 * token and client headers, reports the loss of access and stops, or resends the original request
 * unchanged.
 */
package o

import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Request authenticator that refreshes the access token and retries the request with updated headers.
 * */
class AccessTokenAuthenticator(
    private val accessTokenProvider: AccessTokenProvider = DefaultAccessTokenProvider(),
    private val deviceId: String = DeviceInfo.deviceId(),
    private val userAgent: String = DeviceInfo.userAgent(),
    private val lykaLocationManager: DeviceLocationManager = DeviceLocationManager(),
    private val unauthorizedAccess: UnauthorizedAccessHandler = UnauthorizedAccessHandler,
    private val commonLogger: CommonLogger = CommonLogger.getInstance(),
    private val encryptedDataManager: EncryptedDataManager = EncryptedDataManager
) : Authenticator {

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        // The count covers this response plus every earlier one in its priorResponse chain.
        val responseCount = retryCount(response)
        // For example, after two failed retries the chain holds three responses, so null is
        // returned and OkHttp hands the last response back to the caller.
        if (responseCount >= 3) {
            commonLogger.log(
                tag = TAG,
                message = "Authenticator started but count exceeded! Giving up."
            )
            return null
        }

        commonLogger.log(
            tag = TAG,
            message = "Authenticator attempting to authenticate. [$responseCount]"
        )
        // A null token becomes an empty string, so the emptiness check below also covers a refresh
        // that produced no token.
        val refreshToken = accessTokenProvider.refreshAccessToken().orEmpty()
        val refreshTokenResponseCode = accessTokenProvider.refreshTokenResponseCode()
        val isInvalidGrant = accessTokenProvider.refreshTokenError() == "invalid_grant"

        commonLogger.log(
            tag = TAG,
            message = "Authenticator refreshTokenResponseCode. [$refreshTokenResponseCode]"
        )
        commonLogger.log(
            tag = TAG,
            message = "Authenticator isInvalidGrant. [$isInvalidGrant]"
        )

        // If neither branch matches, such as a refresh that failed with a 500 and no invalid_grant
        // error, the original request is resent as it was. That resend still adds to the chain
        // that retryCount counts.
        val request = when {
            refreshToken.isNotEmpty() && ParsedToken(refreshToken).isValid() -> response.request.buildRequest(refreshToken)
            // A refresh rejected with 401 or 403, or with invalid_grant, calls the unauthorized
            // handler, and the null result stops OkHttp from retrying.
            refreshTokenResponseCode == 401 || refreshTokenResponseCode == 403 || isInvalidGrant -> {
                unauthorizedAccess.onUnauthorized()
                null
            }
            else -> response.request
        }
        return request
    }

    /**
     * Check for retry counts
     */
    private fun retryCount(response: Response): Int {
        // Starts at 1 for the current response, so a response with one prior response yields 2.
        var result = 1
        var prior = response.priorResponse
        while (prior != null) {
            result++
            prior = prior.priorResponse
        }
        return result
    }

    /**
     * header() replaces any existing value with the same name, so the old Authorization value is
     * overwritten rather than duplicated.
     */
    private fun Request.buildRequest(newToken: String): Request {
        return newBuilder()
            .apply {
                header("Accept", "application/json")
                header("DeviceOs", "android")
                header("X-ClientId", deviceId)
                header("User-Agent", userAgent)
                header("Authorization", "Bearer $newToken")

                // Each optional header is added only when its stored value is non-empty.
                if (encryptedDataManager.advertisingId().isNotEmpty()) {
                    header("Advertising-Id", encryptedDataManager.advertisingId())
                }

                if (encryptedDataManager.walletCurrency().isNotEmpty()) {
                    header("Wallet-Currency", encryptedDataManager.walletCurrency())
                }

                if (encryptedDataManager.walletCountryCode().isNotEmpty()) {
                    header(
                        "Wallet-Country-Code",
                        encryptedDataManager.walletCountryCode()
                    )
                }

                val locationData = lykaLocationManager.lastLocation()
                // Latitude and longitude are sent only as a pair; requireNotNull just satisfies
                // the nullable type after the check.
                if (!locationData.latitude.isNullOrEmpty() && !locationData.longitude.isNullOrEmpty()) {
                    requireNotNull(locationData.latitude).also {
                        header("Latitude", it)
                    }
                    requireNotNull(locationData.longitude).also {
                        header("Longitude", it)
                    }
                }
            }
            .build()
    }

    companion object {
        private const val TAG = "AccessTokenAuthenticator"
    }
}
