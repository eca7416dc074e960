package o

import android.content.Context
import com.belsarel.commons.repository.TokenService
import com.belsarel.commons.repository.network.response.RefreshTokenRes

/**
 * Built without the authenticator that other remote sources may use.
 */
class TokenRefresher(private val context: Context? = null) : BaseRemoteSource(NetworkConfig.endpoint(), withAuthenticator = false) {
    private val tokenService = retrofit.create(TokenService::class.java)

    /**
     * Sends the stored refresh token and stores the tokens that come back. A failure other than
     * 401/403 (the server or the network) hands the request to the fail-over worker.
     */
    fun refresh() {
        if (!send()) context?.let { WorkScheduler(it).scheduleFailOver() }
    }

    /** The fail-over's resend of the refresh request. */
    fun resend() {
        send()
    }

    /** False when the request should be tried again later. */
    private fun send(): Boolean {
        val response = try {
            refreshToken(PreferencesStore.readRefreshToken()).execute()
        } catch (e: java.io.IOException) {
            return false
        }
        SessionStore.lastStatusCode = response.code()
        val body = response.body()
        if (response.isSuccessful && body != null && body.data.accessToken.isNotEmpty()) {
            EncryptedDataManager.saveTokenData(body.data)
            return true
        }
        return response.code() == 401 || response.code() == 403
    }

    /**
     * 通过 refresh token 刷新令牌
     */
    fun refreshToken(refreshToken: String) =
        tokenService.requestRefreshToken(refreshToken)
}
