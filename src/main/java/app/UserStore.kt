package app

import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.User
import o.PreferenceCache
import o.TokenStore

/**
 * What a log-in keeps on the device: the tokens (PreferencesStore), the user and the logged-in
 * flag (PreferenceCache, where UserSession reads them), for the device [deviceInfo] describes.
 */
class UserStore(private val deviceInfo: DeviceInfo) {

    private val cache = PreferenceCache()

    fun saveToken(token: TokenData) = TokenStore.save(token)

    fun saveUser(user: User) = cache.saveUser(user)

    fun setLoggedIn(loggedIn: Boolean) = cache.setLoggedIn(loggedIn)

    /** Drops the previous account: its user data and logged-in flag. */
    fun clearLogin() {
        cache.setLoggedIn(false)
        cache.clearUserData()
    }

    /** Drops what the last session left behind (gems, a pending video, the last location). */
    fun clear() {
        cache.clearGem()
        cache.clearVideoPath()
        cache.clearPhoneLocation()
    }
}
