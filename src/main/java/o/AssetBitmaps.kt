package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException

/** Decodes an image of the app's assets; null when there is none at the path. */
object AssetBitmaps {
    fun load(path: String, context: Context): Bitmap? =
        try {
            context.assets.open(path).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
}
