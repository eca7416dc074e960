/*
 * Loads Typefaces from app assets and keeps each successful result in a process-wide map keyed by
 * asset path. Later calls reuse the cached Typeface. Failed loads are not cached, so a bad path is
 * tried again on every call.
 */
package util

import android.content.Context
import android.graphics.Typeface
import java.util.HashMap

object TypefaceCache {
    private val fontCache: HashMap<String, Typeface> = HashMap()
    fun loadTypeface(context: Context, fontPath: String): Typeface? {
        var typeface = fontCache[fontPath]
        if (typeface != null) {
            return typeface
        } else {
            try {
                typeface = Typeface.createFromAsset(context.assets, fontPath)
                if (typeface != null) {
                    fontCache[fontPath] = typeface
                }
            } catch (ignored: Exception) {
                // an unreadable font asset yields null
            }
        }
        return typeface
    }
}
