/*
 * Mirrors WebView page-load progress on the fragment's pb_loading ProgressBar. Below 100 the bar
 * is shown and given the progress value; at 100 it is hidden. Every access to the bar is a
 * reflective TargetApi call on the fragment through the class that ReflectionTable.lookup returns,
 * and any failure is rethrown as its cause. The base WebChromeClient handler runs after the bar is
 * updated.
 */
package app

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.belsarel.R

@Suppress("DEPRECATION")
class PaypalWebChromeClient(private val fragment: PaypalDialogFragment) : WebChromeClient() {

    // Every call on the fragment goes through reflection; a failed call rethrows its cause.
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // This first lookup only checks that the bar exists; a null result skips all updates but
        // still reaches the base handler.
        val loadingView = (try {
            val c = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val i = 9 - Color.argb(0, 0, 0, 0)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ReflectionTable.lookup(
                c,
                i,
                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 18
            ) as Class<*>).getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(fragment, R.id.pb_loading)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }) as ProgressBar?
        loadingView?.let {
            // For example, newProgress 40 shows the bar at 40, while 100 sets it to GONE so it
            // takes no layout space.
            if (newProgress < 100) {
                val shown = try {
                    val c = Color.blue(0).toChar()
                    val i = (ViewConfiguration.getLongPressTimeout() shr 16) + 9
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ReflectionTable.lookup(
                        c,
                        i,
                        20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    ) as Class<*>).getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(fragment, R.id.pb_loading)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (shown as ProgressBar).visibility = View.VISIBLE
                // Each step fetches the bar anew, and these casts are non-nullable, unlike the
                // first one.
                val progressed = try {
                    (ReflectionTable.lookup(
                        (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                        View.combineMeasuredStates(0, 0) + 9,
                        KeyEvent.normalizeMetaState(0) + 19
                    ) as Class<*>).getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(fragment, R.id.pb_loading)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (progressed as ProgressBar).progress = newProgress
            } else {
                // Any value of 100 or more lands here and hides the bar.
                val hidden = try {
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ReflectionTable.lookup(
                        (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 9,
                        TextUtils.lastIndexOf("", '0') + 20
                    ) as Class<*>).getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(fragment, R.id.pb_loading)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (hidden as ProgressBar).visibility = View.GONE
            }
        }
        super.onProgressChanged(view, newProgress)
    }
}
