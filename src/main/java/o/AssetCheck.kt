package o

import android.content.Context
import java.io.IOException

/**
 * Checks that the assets the app ships are all there.
 */
class AssetCheck(private val context: Context) {

    fun run(paths: Array<String>, seed: Int): MediaSessionCompatApi21 {
        val missing = paths.filter { path ->
            try {
                context.assets.open(path.removePrefix("assets/")).close()
                false
            } catch (e: IOException) {
                true
            }
        }
        return MediaSessionCompatApi21(missing.size, 0, "missing assets: ${missing.joinToString()}")
    }

    companion object {
        @JvmField
        var checkedAt: Long = -1L

        lateinit var lastResult: MediaSessionCompatApi21
    }
}
