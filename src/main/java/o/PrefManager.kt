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

    /** The last top viewers' gem reward the server gave (0 before any). */
    fun loadReward(): Int = prefs?.getInt(REWARD, 0) ?: 0

    fun save(reward: Int) {
        prefs?.edit()?.putInt(REWARD, reward)?.apply()
    }

    companion object {
        private const val FLAG = "SessionFlag"
        private const val REWARD = "TopViewersReward"
    }
}
