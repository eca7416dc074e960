/*
 * Shows a non-cancelable, centered popup with a title, a message, one OK button and an optional
 * close button. Options are gathered in the Builder, copied into fields at construction and
 * applied by show(). show() inflates a fresh Dialog and wires both buttons to run their optional
 * listener and then dismiss(). It displays the dialog only while its Activity is alive. dismiss()
 * acts only on the dialog from the latest show() call.
 */
package app

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import sg.galreno.lib.streaming.R

/**
 * All builder settings are copied once at construction, so changing the builder afterwards does
 * not affect this dialog.
 */
open class SingleActionDialog(builder: Builder) {
    private val title: String?
    private val message: CharSequence?
    private val okText: String?
    private val okListener: OkClickListener?
    private val centerMessage: Boolean
    private val overlay: Boolean
    private val selectable: Boolean
    private val showClose: Boolean
    private val closeListener: CloseClickListener?

    private var dialog: Dialog? = null

    init {
        title = builder.title
        message = builder.message
        okText = builder.okText
        okListener = builder.okListener
        overlay = builder.overlay
        showClose = builder.showClose
        closeListener = builder.closeListener
        centerMessage = builder.centerMessage
        selectable = builder.selectable
    }

    /**
     * Each call builds a new Dialog and replaces the stored reference, so a dialog shown by an
     * earlier call can no longer be closed through dismiss().
     */
    fun show(context: Context) {
        dialog = createDialog(context)

        // These casts require the layout to contain all four ids; a missing view makes the cast
        // throw.
        val titleTv = dialog!!.findViewById(R.id.dialog_title) as TextView
        val messageTv = dialog!!.findViewById(R.id.dialog_message) as TextView
        val okButton = dialog!!.findViewById(R.id.ok) as Button
        val closeButton = dialog!!.findViewById(R.id.btnClose) as ImageButton

        // The listener is attached only when showClose is set; otherwise the next step hides the
        // button.
        if (showClose) {
            closeButton.setOnClickListener { v: View? ->
                if (closeListener != null) {
                    closeListener.onClose()
                }
                dismiss()
            }
        }
        closeButton.setVisibility(if (showClose) View.VISIBLE else View.GONE)

        // OK always dismisses after the optional listener runs, whether or not a listener was
        // given.
        okButton.setOnClickListener { v: View? ->
            if (okListener != null) {
                okListener.onOk()
            }

            dismiss()
        }
        okButton.setText(if (okText != null) okText else context.getString(R.string.bls_btn_text_ok))

        titleTv.setText(title)
        // A null or empty title hides the title view, e.g. a title of "" gives GONE.
        titleTv.setVisibility(if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE)

        // When centerMessage is true the text is aligned to the start edge and centered
        // vertically; when false the layout's own gravity is kept.
        if (centerMessage) {
            messageTv.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        }

        messageTv.setText(message)
        messageTv.setTextIsSelectable(selectable) //Support for selectable text in the message

        // The system-alert window type lets the dialog sit above other windows.
        if (overlay) {
            dialog!!.getWindow()!!
                .setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }

        // The context must be an Activity or the cast throws; a finishing or destroyed activity
        // gets the dialog built but never shown.
        if (!(context as Activity).isFinishing() && !context.isDestroyed()) {
            dialog!!.show()
        }
    }

    private fun createDialog(context: Context): Dialog {
        val dialog = Dialog(context)

        // Back presses and outside taps don't close it; only the buttons or dismiss() do.
        dialog.setCancelable(false)
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own shape show.
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.getWindow()!!
            .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.getWindow()!!.setGravity(Gravity.CENTER)

        dialog.setContentView(R.layout.bls_layout_dialog_single_action_confirmation)

        return dialog
    }

    /**
     * Does nothing when show() was never called or the dialog is already hidden.
     */
    fun dismiss() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    interface OkClickListener {
        fun onOk()
    }

    interface CloseClickListener {
        fun onClose()
    }

    /**
     * Fluent setters exist only for title, message, okText and okListener; the other options are
     * set through their public properties before build().
     */
    class Builder {
        var title: String? = null
        var message: CharSequence? = null
        var okText: String? = null
        var okListener: OkClickListener? = null
        var overlay: Boolean = false
        var centerMessage: Boolean = false
        var selectable: Boolean = false
        var showClose: Boolean = false
        var closeListener: CloseClickListener? = null

        fun title(`val`: String): Builder {
            this.title = `val`
            return this
        }

        fun message(`val`: CharSequence): Builder {
            this.message = `val`
            return this
        }

        fun okText(confirmLabel: String): Builder {
            this.okText = confirmLabel
            return this
        }

        fun okListener(listener: OkClickListener): Builder {
            this.okListener = listener
            return this
        }

        fun build(): SingleActionDialog {
            return SingleActionDialog(this)
        }
    }
}
