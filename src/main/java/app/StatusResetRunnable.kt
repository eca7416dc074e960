/*
 * Returns the PayPal dialog fragment to its idle state by making it cancelable and hiding the
 * tv_status view through HideViewUtil. Both fragment calls go through reflection on the class that
 * ReflectionTable.lookup returns. A failing call rethrows its cause, which stops the hide step.
 */
package app

import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.TextView
import com.belsarel.R

class StatusResetRunnable(private val fragment: PaypalDialogFragment) : Runnable {
    // Every call on the fragment goes through reflection; a failed call rethrows its cause.
    override fun run() {
        // Cancelable is set first, so the dialog can be dismissed even if fetching the status view
        // fails afterwards.
        try {
            val complexToFloat = TypedValue.complexToFloat(0)
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            (ReflectionTable.lookup(
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                9 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19
            ) as Class<*>).getMethod("setCancelable", Boolean::class.javaPrimitiveType).invoke(fragment, true)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val statusView = (try {
            val uptimeMillis = SystemClock.uptimeMillis()
            (ReflectionTable.lookup(
                (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                (ViewConfiguration.getTapTimeout() shr 16) + 9,
                KeyEvent.getModifierMetaStateMask().toByte() + 20
            ) as Class<*>).getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(fragment, R.id.tv_status)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }) as TextView?
        statusView?.let {
            // A null view is skipped rather than hidden.
            HideViewUtil.hide(it)
        }
    }
}
