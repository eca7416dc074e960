/*
 * Keeps one shared progress dialog that callers show, update and dismiss through synchronized
 * companion methods. showLoading dismisses the previously tracked dialog, builds a new one, shows
 * it only for a non-null context whose activity is not finishing, and tracks it in current even
 * when it was not shown. The update methods change the tracked dialog only while it is showing.
 * dismissLoading clears the tracking.
 */
package app

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import java.lang.ref.WeakReference

class NormalProgressDialog(
    context: Context?,
    themeResId: Int = -1
) : ProgressDialog(context, themeResId), DialogInterface.OnCancelListener {
    /**
     * A weak reference to the constructor's context, read back in onCancel.
     */
    private val contextRef: WeakReference<Context?> = WeakReference<Context?>(context)

    init {
        // The dialog is its own cancel listener, so onCancel runs whenever it is cancelled.
        setOnCancelListener(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        val context = contextRef.get()
    }

    companion object {
        // The dialog currently tracked as the shared loading dialog.
        private var current: NormalProgressDialog? = null

        @Synchronized
        fun showLoading(context: Context?) {
            showLoading(context, "loading...")
        }

        @Synchronized
        fun showLoading(context: Context?, msg: CharSequence?) {
            // Defaults to a cancelable dialog with progress style 0.
            showLoading(context, msg, true, 0)
        }

        @Synchronized
        fun showLoading(context: Context?, msg: CharSequence?, cancelable: Boolean) {
            showLoading(context, msg, cancelable, 0)
        }

        @Synchronized
        fun showLoading(
            context: Context?, msg: CharSequence?, cancelable: Boolean,
            style: Int
        ) {
            try {
                val previous = current
                if (previous != null) {
                    // A non-Activity context counts as not finishing. If the new context's
                    // activity is finishing, the previous dialog is left showing.
                    val isActivityFinishing: Boolean =
                        if (context is Activity) context.isFinishing else false
                    if (previous.isShowing && !isActivityFinishing) {
                        previous.dismiss()
                    }
                }
                val dialog = NormalProgressDialog(context)
                dialog.setMessage(msg)
                dialog.setCancelable(cancelable)
                dialog.setProgressStyle(style)
                // Null formats hide the number and percent text under the progress bar.
                dialog.setProgressNumberFormat(null)
                dialog.setProgressPercentFormat(null)
                val isActivityFinishing: Boolean =
                    if (context is Activity) context.isFinishing else false
                // A null context or a finishing activity leaves the new dialog unshown, yet it
                // still becomes current below.
                if (!dialog.isShowing && context != null && !isActivityFinishing) {
                    dialog.show()
                }
                current = dialog
            } catch (e: IllegalArgumentException) {
                AppLog.log(
                    "NormalProgressDialog",
                    e.message
                )
            }
        }

        @Synchronized
        fun updateMessage(msg: CharSequence?) {
            current?.let {
                if (it.isShowing) {
                    it.setMessage(msg)
                }
            }
        }

        @Synchronized
        fun updateProgress(progress: Int) {
            current?.let {
                if (it.isShowing) {
                    it.progress = progress
                }
            }
        }

        @Synchronized
        fun updateIndeterminate(indeterminate: Boolean) {
            current?.let {
                if (it.isShowing) {
                    it.isIndeterminate = indeterminate
                }
            }
        }

        @Synchronized
        fun dismissLoading() {
            try {
                current?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

                // Tracking is cleared whether or not the dialog was showing.
                current = null
            } catch (e: IllegalArgumentException) {
                AppLog.log(
                    "NormalProgressDialog",
                    e.message!!
                )
            }
        }

        /**
         * Not synchronized itself. A null or finishing activity skips the dismissal, so the
         * tracked dialog stays current.
         */
        fun dismissLoading(activity: Activity?) {
            if (activity != null && !activity.isFinishing) {
                dismissLoading()
            }
        }
    }
}
