package app

import android.content.Context
import o.CommonsLib

/**
 * Keeps the moment token the settings endpoint hands out (its key and expiry) across launches.
 */
object MomentTokenStore {
    private const val TOKEN = "MOMENT_TOKEN"
    private const val EXPIRES = "MOMENT_TOKEN_EXPIRES"

    private val prefs
        get() = CommonsLib.context?.getSharedPreferences("LykaMomentToken", Context.MODE_PRIVATE)

    fun save(key: String, expires: String) {
        prefs?.edit()?.putString(TOKEN, key)?.putString(EXPIRES, expires)?.commit()
    }

    fun saveToken(key: String, expires: String) = save(key, expires)

    fun getToken(): String = prefs?.getString(TOKEN, "") ?: ""

    fun getExpires(): String = prefs?.getString(EXPIRES, "") ?: ""
}

/** The token store TokenManager reads: the moment token's. */
typealias TokenStore = MomentTokenStore
