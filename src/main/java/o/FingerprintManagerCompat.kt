/*
 * Builds an ExoPlayer media source from a URL string by inferring its streaming format, and
 * defines a lifecycle contract of open, close, state, release and enable calls. The nested objects
 * add helpers for hiding the soft keyboard and reading the display width in pixels. The
 * media-source helper has no state and is called statically, and the caller supplies the handler
 * and listener that receive source events.
 */
package o

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util

interface FingerprintManagerCompat {
    object CryptoObject {
        @JvmStatic
        fun createMediaSource(context: Context, url: String,
                              applicationName: String, handler: Handler?,
                              listener: MediaSourceEventListener?): MediaSource {
            // The type comes from the URL text; for example, a path ending in .m3u8 gives TYPE_HLS
            // and one ending in .mpd gives TYPE_DASH.
            val type = Util.inferContentType(url)
            val uri = Uri.parse(url)
            val agent = Util.getUserAgent(context, applicationName)
            // This single HTTP factory, carrying the app's user agent, serves the DASH,
            // SmoothStreaming, HLS and plain extractor branches; only the RTMP branch ignores it.
            val factory = DefaultHttpDataSourceFactory(agent)

            val source: BaseMediaSource = when (type) {
                C.TYPE_DASH -> {
                    DashMediaSource.Factory(factory).createMediaSource(uri)
                }
                C.TYPE_SS -> SsMediaSource.Factory(factory).createMediaSource(uri)
                C.TYPE_HLS -> HlsMediaSource.Factory(factory).createMediaSource(uri)
                else -> {
                    // This check runs only when the format is not DASH, SS or HLS, so an rtmp URL
                    // is matched by its prefix, and the extra options are appended to the URI
                    // string before parsing.
                    if (url.startsWith("rtmp")) {
                        ExtractorMediaSource.Factory(RtmpDataSourceFactory())
                                .createMediaSource(Uri.parse("$url live=1 buffer=1000"))
                    } else {
                        ExtractorMediaSource.Factory(factory).createMediaSource(uri)
                    }
                }
            }
            // The event listener is attached only when one is given; the handler may still be null
            // and is passed through as is.
            listener?.apply {source.addEventListener(handler,listener)}
            return source
        }

    }

    fun open()

    fun close()

    fun setState(state: PlayerState)

    fun release()

    fun setEnabled(value: Boolean)

    object AuthenticationCallback {
        fun hideKeyboard(vararg views: View) {
            // The early return matters because the input method service is looked up through the
            // first view's context.
            if (views.isEmpty()) return
            val imm = views[0].context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
            views.forEach {
                // Each view's window token is passed separately, so views in different windows are
                // all covered.
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }

    class AuthenticationResult {
        companion object ScreenSize {
            private const val TAG = "ScreenUtil"

            private const val DIMEN = "dimen"
            private const val STATUS_BAR_HEIGHT = "status_bar_height"
            private const val BOTTOM_NAVIGATION_HEIGHT = "design_bottom_navigation_height"
            private const val ANDROID = "android"

            fun width(): Int {
                // This reads the system Resources, so no context is needed, and the value is the
                // default display width in pixels.
                return Resources.getSystem().displayMetrics.widthPixels
            }

        }

    }

}
