package o

import com.belsarel.commons.repository.network.response.TokenData

/**
 * Runs when the server refuses to renew the session: the stored tokens are dropped and the
 * logged-in flag the app reads at start (LykaBaseApplication.isLoggedIn) is cleared.
 */
object UnauthorizedAccessHandler {
    fun onUnauthorized() {
        EncryptedDataManager.saveTokenData(TokenData())
        CommonsLib.context?.getSharedPreferences("LykaPrefCache", 0)?.edit()
            ?.putBoolean("LoggedIn", false)?.apply()
    }
}
