/*
 * Singleton holding a fixed SDK name string and two nested helpers: a mutable settings holder with
 * text, title, two integers and Agora video dimensions, and view utilities that hide, enable or
 * briefly disable a view. The @JvmField and @JvmStatic annotations let Java callers reach these
 * members directly.
 */
package o

import android.view.View
import io.agora.rtc.video.VideoEncoderConfiguration

object RtcSdkInfo {
    private var sdkName = "agora-rtc-sdk"

    open class VideoSettings internal constructor() {
        @JvmField
        var text: String? = null
        @JvmField
        var title: String? = null
        @JvmField
        var primaryNumber: Int = 0
        @JvmField
        var secondaryNumber: Int = 0
        @JvmField
        var dimensions: VideoEncoderConfiguration.VideoDimensions? = null

        fun clearText() {
            text = null
        }
    }

    fun value(): String {
        return sdkName
    }

    object ViewUtils {
        @JvmStatic
        fun invisible(view: View) {
            view.visibility = View.INVISIBLE
        }

        @JvmStatic
        fun enable(view: View) {
            view.apply {
                isEnabled = true;
                if (view.alpha != 1f) {
                    alpha = 1f
                }
            }
        }

        @JvmStatic
        fun disableInTwoSecond(view: View, dimAlpha: Boolean) {
            // Uses a fixed delay of 2000 milliseconds.
            disableTemporary(view, 2000, dimAlpha)
        }

        // Disables the view and enables it again after the given delay
        @JvmStatic
        fun disableTemporary(view: View, delayMillis: Long, dimAlpha: Boolean) {
            view.apply {
                // A second call while the view is still disabled schedules nothing, so the first
                // pending re-enable stays in charge.
                if (view.isEnabled) {
                    isEnabled = false;
                    if (dimAlpha) {
                        alpha = 0.5f;
                    }
                    // The delayed enable always restores alpha to 1, even when dimAlpha was false.
                    postDelayed({
                        enable(view)
                    }, delayMillis)
                }
            }
        }
    }
}
