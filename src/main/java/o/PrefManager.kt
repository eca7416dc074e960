package o

/**
 * The session's flags as SessionManager keeps them, in PreferenceCache's "LykaPrefCache" file.
 */
class PrefManager {

    private val cache = PreferenceCache()

    private val prefs = AppContextHolder.getContext()?.getSharedPreferences("LykaPrefCache", android.content.Context.MODE_PRIVATE)

    fun setFlag(flag: Boolean) {
        prefs?.edit()?.putBoolean(FLAG, flag)?.commit()
    }

    fun isFlagSet(): Boolean = prefs?.getBoolean(FLAG, false) ?: false

    fun setLoggedIn(loggedIn: Boolean) = cache.setLoggedIn(loggedIn)

    fun isLoggedIn(): Boolean = cache.isLoggedIn()

    fun clearSession() = cache.clearUserData()

    /** The top viewers' gem reward last saved (PreferenceCache's; 0 without preferences). */
    fun loadReward(): Int = cache.getTopViewersReward() ?: 0

    fun save(reward: Int) {
        cache.setTopViewersReward(reward)
    }

    companion object {
        private const val FLAG = "SessionFlag"
    }
}
