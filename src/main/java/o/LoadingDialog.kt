/*
 * Tracks one current progress dialog for the app in a companion-held instance, with many show and
 * hide aliases that lead into showInternal and dismiss. Each show replaces the instance with a new
 * dialog built for the given context, and that dialog is displayed only when the context is an
 * Activity that isn't finishing. Companion methods lock on the companion object, so replacing or
 * updating the instance from different threads doesn't interleave. Message, progress and
 * indeterminate updates apply only while the dialog is showing.
 */
package o

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import com.belsarel.commons.R
import java.lang.ref.WeakReference

class LoadingDialog: ProgressDialog, DialogInterface.OnCancelListener {

  private val contextRef: WeakReference<Context?>

  companion object {
    // The current dialog; replaced on every showInternal and cleared by dismiss.
    private var instance: LoadingDialog? = null

    val TAG = this::class.java.simpleName

    // The message is null when context is null.
    fun showLoading(context: Context?) {
      synchronized(this) {
        val message =
          context?.resources?.getString(R.string.common_normal_progress_dialog_loading)
        show(
          context = context,
          message = message
        )
      }
    }

    fun show(context: Context?) = showLoading(context)

    fun show(context: Context?, message: CharSequence?, cancelable: Boolean, style: Int) =
      showInternal(context, message, cancelable, style)

    fun hide() = dismiss()

    fun hideLoading() = dismiss()

    // Goes through the three-argument show, so the spinner style is used.
    fun showLoading(context: Context?, message: CharSequence?, cancelable: Boolean) = show(context, message, cancelable)

    fun showNormalLoading(context: Context?, message: CharSequence?, cancelable: Boolean, style: Int) =
      show(context, message, cancelable, style)

    fun show(context: Context?, message: CharSequence?) {
      synchronized(this) {
        showInternal(
          context = context,
          message = message,
          cancelable = true,
          style = ProgressDialog.STYLE_SPINNER
        )
      }
    }

    fun show(context: Context?, message: CharSequence?, cancelable: Boolean) {
      synchronized(this) {
        showInternal(
          context = context,
          message = message,
          cancelable = cancelable,
          style = ProgressDialog.STYLE_SPINNER
        )
      }
    }

    // The check on the old dialog uses the new context, not the one the old dialog was built with.
    fun showInternal(
      context: Context?,
      message: CharSequence?,
      cancelable: Boolean,
      style: Int,
    ) {
      synchronized(this) {
        try {
          if (instance?.isShowing == true) {
            val activity = context as? Activity
            if (activity != null && !activity.isFinishing) {
              instance?.dismiss()
            }
          }
          // A fresh dialog is built every time, so settings from the previous one don't carry
          // over.
          instance =
            LoadingDialog(
              context = context
            )
          instance?.apply {
            this.setMessage(message)
            this.setCancelable(cancelable)
            this.setProgressStyle(style)
            // Passing null hides the count and percent text shown under a horizontal bar.
            this.setProgressNumberFormat(null)
            this.setProgressPercentFormat(null)
          }
          // Only an Activity context that isn't finishing gets the dialog shown; with any other
          // context it is built and kept as instance but stays hidden.
          if (instance?.isShowing == false) {
            val activity = context as? Activity
            if (activity != null && !activity.isFinishing) {
              instance?.show()
            }
          }
        } catch (e: IllegalArgumentException) {
          // An IllegalArgumentException from dismissing or showing is logged, not rethrown.
          AppLogger.log(TAG, e.message)
        }
      }
    }

    fun setMessage(message: CharSequence?) {
      synchronized(this) {
        if (instance?.isShowing == true) {
          instance?.setMessage(message)
        }
      }
    }

    fun setIndeterminate(value: Boolean) {
      synchronized(this) {
        if (instance?.isShowing == true) {
          instance?.isIndeterminate = value
        }
      }
    }

    fun setCancelable(cancelable: Boolean) {
      synchronized(this) {
        // Unlike setMessage, this applies even when the dialog isn't showing.
        instance?.setCancelable(cancelable)
      }
    }

    /** The last cancelable state given here; setting it is setCancelable. */
    var isCancelable: Boolean = true
      // The JVM name keeps this setter apart from the companion's setCancelable(Boolean), whose
      // JVM signature it would otherwise share.
      @JvmName("updateCancelable") set(value) {
        field = value
        setCancelable(value)
      }

    // A blocking dialog can't be cancelled, by back or by a touch outside it.
    fun setBlocking(blocking: Boolean) {
      synchronized(this) {
        instance?.setCancelable(!blocking)
        instance?.setCanceledOnTouchOutside(!blocking)
      }
    }

    fun lock(locked: Boolean) = setBlocking(locked)

    // Shows or hides the current dialog (it stays the current one); without one it does nothing.
    fun setVisible(visible: Boolean) {
      synchronized(this) {
        if (visible) instance?.show() else instance?.hide()
      }
    }

    fun setProgress(progress: Int) {
      synchronized(this) {
        if (instance?.isShowing == true) {
          // The number only shows in the horizontal style; every show path here sets the spinner
          // style.
          instance?.progress = progress
        }
      }
    }

    fun dismiss() {
      synchronized(this) {
        try {
          if (instance?.isShowing == true) {
            instance?.dismiss()
          }
          // Cleared whether or not it was showing, so later updates do nothing until the next
          // show.
          instance = null
        } catch (e: IllegalArgumentException) {
          AppLogger.log(TAG, e.message)
        }
      }
    }
  }

  /**
   * Despite its name, style goes to ProgressDialog's theme argument; showInternal passes only the
   * context, so it gets -1.
   */
  constructor(context: Context?, style: Int = -1): super(context, style) {
    contextRef = WeakReference(context)
    // Since onCancel does nothing, a cancel only closes the dialog and instance still points to
    // it, now not showing.
    setOnCancelListener(this)
  }

  override fun onCancel(dialog: DialogInterface) {
    // do nothing
  }
}
