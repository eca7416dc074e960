/*
 * Puts the PayPal dialog fragment into a waiting state. The dialog is made non-cancelable, and the
 * tv_status view gets the buy_gem_paypal_waiting text and is then shown. Each fragment method is
 * reached by name on the class from ReflectionTable.lookup, and a failing call rethrows its cause.
 */
package app

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.TextView
import com.belsarel.R

class PaymentWaitingRunnable(private val fragment: PaypalDialogFragment) : Runnable {
    // Every call on the fragment goes through reflection; a failed call rethrows its cause.
    override fun run() {
        // Passing false blocks cancelling the dialog; PaymentFailedRunnable and
        // StatusResetRunnable pass true to allow it again.
        try {
            (ReflectionTable.lookup(
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 9,
                19 - TextUtils.getCapsMode("", 0, 0)
            ) as Class<*>).getMethod("setCancelable", Boolean::class.javaPrimitiveType).invoke(fragment, false)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val statusView = (try {
            (ReflectionTable.lookup(
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                8 - KeyEvent.getModifierMetaStateMask().toByte(),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 19
            ) as Class<*>).getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(fragment, R.id.tv_status)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }) as TextView?
        statusView?.let {
            // The text is fetched only when the status view exists, and the result is then cast to
            // a nullable CharSequence.
            val text = try {
                (ReflectionTable.lookup(
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    9 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    ExpandableListView.getPackedPositionChild(0L) + 20
                ) as Class<*>).getMethod("getString", Int::class.javaPrimitiveType)
                    .invoke(fragment, R.string.buy_gem_paypal_waiting)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            it.text = text as CharSequence?
        }
        // The view is looked up again before it is shown; if that lookup yields null, nothing is
        // shown.
        val shownView = (try {
            (ReflectionTable.lookup(
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                9 - ExpandableListView.getPackedPositionType(0L),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19
            ) as Class<*>).getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(fragment, R.id.tv_status)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }) as TextView?
        shownView?.let {
            ShowViewUtil.show(it)
        }
    }
}
