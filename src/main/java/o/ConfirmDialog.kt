/*
 * Builds and shows a confirmation dialog. A Builder collects the title, message, button texts,
 * flags and callbacks, and build() copies them into a ConfirmDialog. show() creates the dialog
 * from its layout, wires both buttons, fills in the texts and shows it. OK notifies
 * clickedListener, then confirmCallback, then closes the dialog; Cancel notifies cancelCallback
 * and then closes it. The created dialog is kept so that dismiss() can close it later, so
 * dismiss() has no effect until show() has run.
 */
package o

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import sg.galreno.lib.streaming.R

/**
 * [ConfirmDialog] accepts a context and shows a confirmation [Dialog]
 */

class ConfirmDialog(builder: Builder) {
    private val title: String?
    private val message: CharSequence?
    private var okText: String?
    private var cancelText: String?
    private val hideCancel: Boolean
    private val clickedListener: DialogClickedListener?
    private val confirmCallback: ConfirmCallback?
    val cancelCallback: CancelCallback?
    private val messageLeftAligned: Boolean
    private val systemAlert: Boolean
    private val messageSelectable: Boolean

    /**
     * Copies the builder's values once, so builder setters called after build() do not change this
     * dialog.
     */
    init {
        title = builder.title
        message = builder.message
        okText = builder.okText
        cancelText = builder.cancelText
        hideCancel = builder.hideCancel
        clickedListener = builder.clickedListener
        confirmCallback = builder.confirmCallback
        cancelCallback = builder.cancelCallback
        messageLeftAligned = builder.messageLeftAligned
        systemAlert = builder.systemAlert
        messageSelectable = builder.messageSelectable
    }

    /**
     * Set by each show() call. A second show() replaces the stored reference, so dismiss() only
     * reaches the newest dialog.
     */
    private var dialog: Dialog? = null
    fun show(context: Context) {
        dialog = createDialog(context)
        val tvTitle = dialog!!.findViewById<View>(R.id.dialog_title) as TextView
        val tvMsg = dialog!!.findViewById<View>(R.id.dialog_message) as TextView
        val btnCancel = dialog!!.findViewById<View>(R.id.cancel) as Button
        btnCancel.setOnClickListener { v -> dismiss() }
        val btnOk = dialog!!.findViewById<View>(R.id.ok) as Button
        btnOk.setOnClickListener { v -> onOkClicked(v) }
        // The cancel callback runs while the dialog is still showing, and the dismiss follows it.
        btnCancel.setOnClickListener { v ->
            if (cancelCallback != null) {
                cancelCallback.onCancel()
            }
            dismiss()
        }
        // An explicit button text from the builder is used as given, even an empty one. Only null
        // falls back to the resource string.
        if (cancelText == null) {
            cancelText = context.getString(R.string.bls_btn_text_cancel)
        }
        btnCancel.text = cancelText
        if (okText == null) {
            okText = context.getString(R.string.bls_btn_text_ok)
        }
        btnOk.text = okText
        if (hideCancel) {
            btnCancel.visibility = View.GONE
        }
        tvTitle.text = title
        // Null and empty titles both hide the title view, so the layout gives no space to a blank
        // header.
        tvTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        if (messageLeftAligned) {
            // Left-aligns the message while keeping it vertically centred. Otherwise the gravity
            // comes from the layout.
            tvMsg.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        tvMsg.text = message
        tvMsg.setTextIsSelectable(messageSelectable)
        if (systemAlert) {
            // Gives the window the system alert type, which the platform permits only with the
            // matching permission.
            dialog!!.window!!.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }

        // Show only while the hosting activity is neither finishing nor destroyed.
        val activity = context as Activity
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog!!.show()
        }
    }

    /**
     * Builds a dialog that back presses and outside touches cannot close, so only the buttons or
     * dismiss() close it. The no-title feature must be requested before setContentView, and the
     * transparent ColorDrawable(0) lets the layout draw its own background.
     */
    protected fun createDialog(context: Context): Dialog {
        val dlg = Dialog(context)
        dlg.setCancelable(false)
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dlg.window
        window!!.setBackgroundDrawable(ColorDrawable(0))
        dlg.setContentView(R.layout.bls_layout_dialog_confirmation)
        return dlg
    }

    /**
     * Called when user clicked the OK button.
     * Notifies the clicked listener and the confirm callback, then dismisses the dialog.
     *
     * @param view Source view
     */
    protected fun onOkClicked(view: View) {
        // The plain listener is notified before the confirm callback, which also receives the
        // clicked view.
        if (clickedListener != null) {
            clickedListener.onClicked()
        }
        if (confirmCallback != null) {
            confirmCallback.onConfirm(view)
        }
        dismiss()
    }

    fun dismiss() {
        // Does nothing if show() never ran or the dialog is already closed, so calling it twice
        // causes no harm.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    interface DialogClickedListener {
        fun onClicked()
    }

    interface ConfirmCallback {
        fun onConfirm(view: View)
    }

    interface CancelCallback {
        fun onCancel()
    }

    /**
     * Each property has a private setter, so values are set only through the setter methods, and
     * each setter returns this for chaining.
     */
    class Builder {
        var title: String? = null
            private set
        var message: CharSequence? = null
            private set
        var okText: String? = null
            private set
        var cancelText: String? = null
            private set
        var hideCancel = false
            private set
        var clickedListener: DialogClickedListener? = null
            private set
        var confirmCallback: ConfirmCallback? = null
            private set
        var cancelCallback: CancelCallback? = null
            private set
        var messageLeftAligned = false
            private set
        var systemAlert = false
            private set
        var messageSelectable = false
            private set

        /**
         * @param title The title of the dialog
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * @param message The text to be shown in the dialog
         */
        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        /**
         * @param okText The text of the Ok button
         */
        fun setOkText(okText: String): Builder {
            this.okText = okText
            return this
        }

        /**
         * @param cancelText The text of the cancel button
         */
        fun setCancelText(cancelText: String): Builder {
            this.cancelText = cancelText
            return this
        }

        /**
         * @param hideCancel Hides the Cancel button
         */
        fun setHideCancel(hideCancel: Boolean): Builder {
            this.hideCancel = hideCancel
            return this
        }

        /**
         * @param clickedListener Callback to be called when the OK button has been clicked
         */
        fun setClickedListener(clickedListener: DialogClickedListener): Builder {
            this.clickedListener = clickedListener
            return this
        }

        /**
         * The callback runs when Cancel is pressed, before the dialog closes.
         */
        fun setCancelCallback(cancelActionCallback: CancelCallback): Builder {
            this.cancelCallback = cancelActionCallback
            return this
        }

        /**
         * Creates a ConfirmDialog based on the builder parameters
         *
         * @return ConfirmDialog created
         */
        fun build(): ConfirmDialog {
            return ConfirmDialog(this)
        }
    }
}
