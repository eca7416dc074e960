package o

import com.belsarel.commons.repository.TokenService
import com.belsarel.commons.repository.network.response.RefreshTokenRes

/**
 * Built without the authenticator that other remote sources may use.
 */
class TokenRefresher : BaseRemoteSource(NetworkConfig.endpoint(), withAuthenticator = false) {
    private val tokenService = retrofit.create(TokenService::class.java)

    /**
     * 通过 refresh token 刷新令牌
     */
    fun refreshToken(refreshToken: String) =
        tokenService.requestRefreshToken(refreshToken)
}
