package o

import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.mall.core.app.ShopModuleApp

/**
 * Runs when the server refuses to renew the session: the stored tokens are dropped and the
 * logged-in flag the app reads at start (LykaBaseApplication.isLoggedIn) is cleared, as is the mall's copy.
 */
object UnauthorizedAccessHandler {
    fun onUnauthorized() {
        EncryptedDataManager.saveTokenData(TokenData())
        CommonsLib.context?.getSharedPreferences("LykaPrefCache", 0)?.edit()
            ?.putBoolean("LoggedIn", false)?.apply()
        ShopModuleApp.isUserLoggedIn = false
    }
}
