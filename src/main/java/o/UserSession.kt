package o

import app.ClientInfo

/**
 * The session as the start reads it: whether this is the app's first launch and whether a user is
 * logged in (the flags the log-in flow keeps in PreferenceCache), for the client [clientInfo] describes.
 */
class UserSession(val clientInfo: ClientInfo = ClientInfo()) {

    private val cache = PreferenceCache()

    val isFirstLaunch: Boolean get() = cache.isFirstTimeLaunch()

    val isLoggedIn: Boolean get() = cache.isLoggedIn()
}
