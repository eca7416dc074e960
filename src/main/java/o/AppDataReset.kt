package o

import android.content.Context

/** Clears what an earlier session left in the app's cache before a new session starts. */
object AppDataReset {

    fun clear(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
