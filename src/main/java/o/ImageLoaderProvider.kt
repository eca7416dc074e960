/*
 * Loads hashtag banner images from the app's assets as Drawables, and falls back to a flat
 * placeholder color when the banner file is absent. loadHashtagBanner builds the asset path and
 * handles the missing-file case. loadBanner passes the AssetManager and path to a reflected static
 * method that returns the stream, then decodes the stream with Drawable.createFromStream.
 */
package o

import android.content.Context
import android.content.res.AssetManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.belsarel.explore.R
import java.io.FileNotFoundException
import java.io.InputStream

class ImageLoaderProvider(private val context: Context) {
    fun loadHashtagBanner(hashtag: String): Drawable? {
        return try {
            // Spaces become underscores, so the hashtag "summer vibes" maps to
            // hashtag-banner/summer_vibes.webp.
            loadBanner("hashtag-banner/" + hashtag.replace(" ", "_") + ".webp")
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is caught here; any other failure from loadBanner reaches
            // the caller.
            ColorDrawable(ContextCompat.getColor(context, R.color.explorePlaceholder))
        }
    }

    private fun loadBanner(bannerName: String): Drawable? {
        // The branch depends on the parity of counter + 5. An odd sum makes the ternary 92, the
        // test false, and the second branch runs. With counter at 0 the sum is 5.
        val i = counter + 5
        index = i % 128
        val drawable: Drawable?
        if ((if (i % 2 == 0) 90 else 92) != 92) {
            val assets = context.assets
            // The asset stream is opened through a class resolved at runtime.
            val stream: InputStream = try {
                (ClassResolver.resolve(
                    -1 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (62595 - View.getDefaultSize(0, 0)).toChar(),
                    android.os.Process.getGidForName("") + 14
                ) as Class<*>)
                    .getMethod("TargetApi", AssetManager::class.java, String::class.java)
                    .invoke(null, assets, bannerName) as InputStream
            } catch (e: Throwable) {
                // Method.invoke wraps the callee's exceptions in InvocationTargetException.
                // Rethrowing the cause lets a FileNotFoundException from opening the asset reach
                // loadHashtagBanner's catch.
                throw e.cause ?: e
            }
            drawable = Drawable.createFromStream(stream, null)
            val crash = 14 / 0
        } else {
            val assets = context.assets
            val stream: InputStream = try {
                (ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0),
                    (62595 - TextUtils.indexOf("", "", 0)).toChar(),
                    13 - TextUtils.indexOf("", "")
                ) as Class<*>)
                    .getMethod("TargetApi", AssetManager::class.java, String::class.java)
                    .invoke(null, assets, bannerName) as InputStream
            } catch (e: Throwable) {
                // Same unwrapping as in the first branch, so a missing asset still surfaces as
                // FileNotFoundException.
                throw e.cause ?: e
            }
            // createFromStream returns null when the data cannot be decoded, hence the nullable
            // result.
            drawable = Drawable.createFromStream(stream, null)
        }
        return drawable
    }

    companion object {
        private var counter = 0
        private var index = 1
    }
}
