/*
 * Switches the PayPal dialog fragment to its failed state. It makes the dialog cancelable again,
 * shows a FAILED toast with the buy_gem_paypal_error string, sets that string on the tv_status
 * view and then shows the view. Each fragment method is found by name on the class that
 * ReflectionTable.lookup returns and is invoked on the fragment, with the lookup arguments built
 * from platform calls. If a reflective call throws, its cause is rethrown when present, so the
 * steps after it never run.
 */
package app

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.TextView
import com.belsarel.R

class PaymentFailedRunnable(private val fragment: PaypalDialogFragment) : Runnable {
    // Every call on the fragment goes through reflection; a failed call rethrows its cause.
    override fun run() {
        try {
            val c = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            (ReflectionTable.lookup(
                c,
                10 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                ExpandableListView.getPackedPositionType(0L) + 19
            ) as Class<*>).getMethod("setCancelable", Boolean::class.javaPrimitiveType).invoke(fragment, true)
        } catch (e: Throwable) {
            // Unwrapping the cause means a failure inside the invoked method surfaces as its own
            // exception instead of the reflection wrapper.
            throw e.cause ?: e
        }
        // requireContext is invoked reflectively, and its result is cast to a nullable Context and
        // passed unchanged to StatusToast.
        val context = try {
            (ReflectionTable.lookup(
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                9 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            ) as Class<*>).getMethod("requireContext").invoke(fragment) as Context?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val message = try {
            val c = TextUtils.getOffsetBefore("", 0).toChar()
            val uptimeMillis = SystemClock.uptimeMillis()
            (ReflectionTable.lookup(
                c,
                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 8,
                19 - (Process.myTid() shr 22)
            ) as Class<*>).getMethod("getString", Int::class.javaPrimitiveType)
                .invoke(fragment, R.string.buy_gem_paypal_error) as String?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The toast is shown before the status view is looked up, so it appears even if that view
        // turns out to be null.
        StatusToast.show(context, message, StatusToast.Type.FAILED)
        // TargetApi is called with the tv_status id and the result is cast to a nullable TextView;
        // a null result skips the text update.
        val statusView = (try {
            (ReflectionTable.lookup(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                9 - View.MeasureSpec.getMode(0),
                19 - View.MeasureSpec.getSize(0)
            ) as Class<*>).getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(fragment, R.id.tv_status)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }) as TextView?
        statusView?.let {
            val text = try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ReflectionTable.lookup(
                    (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                    9 - KeyEvent.normalizeMetaState(0),
                    18 - TextUtils.indexOf("", '0', 0, 0)
                ) as Class<*>).getMethod("getString", Int::class.javaPrimitiveType)
                    .invoke(fragment, R.string.buy_gem_paypal_error)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            it.text = text as CharSequence?
        }
        // The same id is fetched again through a second lookup instead of reusing statusView; a
        // null result skips showing it.
        val shownView = (try {
            val complexToFloat = TypedValue.complexToFloat(0)
            (ReflectionTable.lookup(
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                Color.red(0) + 9,
                View.getDefaultSize(0, 0) + 19
            ) as Class<*>).getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(fragment, R.id.tv_status)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }) as TextView?
        shownView?.let {
            ShowViewUtil.show(it)
        }
    }
}
