package com.belsarel.mall.util.network

import android.content.Context
import android.content.SharedPreferences

/**
 * Remembers, per key, when data was last synced with the server and whether that sync worked, so
 * it survives restarts.
 */
object Synk {

    private const val PREFS = "synk"
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    fun syncSuccess(key: String) = record(key, true)

    fun syncFailure(key: String) = record(key, false)

    private fun record(key: String, success: Boolean) {
        prefs?.edit()
            ?.putLong("$key.time", System.currentTimeMillis())
            ?.putBoolean("$key.success", success)
            ?.apply()
    }
}
