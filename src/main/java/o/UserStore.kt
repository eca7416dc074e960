package o

import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.User

/**
 * What a log-in or sign-up keeps on the device: the tokens (PreferencesStore), the user and the
 * logged-in flag (PreferenceCache, where UserSession reads them). The log-in builds it for its
 * device details, the sign-up for its social repository; neither is read here.
 */
class UserStore() {

    constructor(deviceInfo: app.DeviceInfo) : this()

    constructor(socialRepository: app.SocialRepository) : this()

    private val cache = PreferenceCache()

    fun saveToken(token: TokenData) = TokenStore.save(token)

    fun saveUser(user: User) = cache.saveUser(user)

    fun setUser(user: User) = saveUser(user)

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

    companion object {
        fun save(user: User) = PreferenceCache().saveUser(user)
    }
}
