package app

import android.content.Context
import android.net.Uri

/**
 * Turns a path under src/main/assets into a Uri image loaders can open.
 */
object AssetUtils {

    fun resolve(path: String, context: Context): Uri = Uri.parse("file:///android_asset/$path")
}
