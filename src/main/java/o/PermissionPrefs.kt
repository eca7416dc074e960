package o

import android.content.Context

/** Remembers the media paths the user allowed saving (a granted storage permission), in the app's preferences. */
object PermissionPrefs {
    private const val FILE = "permission_prefs"
    private const val KEY_GRANTED_PATHS = "granted_paths"

    fun record(context: Context, path: String) {
        val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        val paths = prefs.getStringSet(KEY_GRANTED_PATHS, emptySet()).orEmpty() + path
        prefs.edit().putStringSet(KEY_GRANTED_PATHS, paths).apply()
    }
}
