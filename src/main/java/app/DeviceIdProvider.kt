/*
 * Returns the identifier kept in the session store; when it is null or blank, reads the Android
 * ID, or falls back to a random UUID, and saves it.
 */
package app

import android.content.Context
import android.provider.Settings
import java.util.UUID

fun Context.getUUID(pref: SessionStore): String {
    var uuid = pref.uuid
    if (uuid.isNullOrBlank()) {
        try {
            uuid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            uuid = UUID.randomUUID().toString()
            e.reportError()
        }

        pref.uuid = uuid
    }

    return uuid!!
}
