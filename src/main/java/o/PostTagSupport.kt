package o

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

// The post's people-tag step's media list (TaggedMediaAdapter) under the names it uses.

/** The list adapter over its own items and context (app.ItemListAdapter) as the tag step's list extends it. */
typealias ItemListAdapter = app.ItemListAdapter<Any>

/** What the tag step's screen runs again when it comes back: the shown video plays on. */
abstract class PlaybackTask {
    abstract fun play()
}

/**
 * A tap on a photo of the tag step: the user picker (SelectUserTagActivity, the navigator's "tagged"
 * screen) opens for request 1008 from the step shown, whose onActivityResult takes the picked user.
 */
object PhotoTapHandler {
    @Suppress("DEPRECATION")
    fun handle(context: Context) {
        val intent = Intent(context, SelectUserTagActivity::class.java).putExtra("fromTag", true)
        val step = (context as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isAdded }
        if (step != null) step.startActivityForResult(intent, 1008) else (context as FragmentActivity).startActivityForResult(intent, 1008)
    }
}

/** The colours a picture shows before it loads ([setPlaceholder]) and where there is none ([setBackground]). */
class PlaceholderOptions {
    @ColorRes var placeholder = 0
        private set
    @ColorRes var background = 0
        private set

    fun setPlaceholder(@ColorRes color: Int) = apply { placeholder = color }

    fun setBackground(@ColorRes color: Int) = apply { background = color }

    fun build() = this
}

/** Glide's drawable request, as the image loader's callers ask for it. */
fun RequestManager.asRequest(): RequestBuilder<android.graphics.drawable.Drawable> = asDrawable()

fun <T> RequestBuilder<T>.placeholder(options: PlaceholderOptions): RequestBuilder<T> =
    placeholder(options.placeholder).error(options.background).fallback(options.background)

/** Runs [block] on the main thread: at once when called there, else posted to it. */
fun Context.runOnUiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
