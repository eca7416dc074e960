/*
 * Shows a non-cancelable dialog with close and continue buttons; each button dismisses the dialog
 * and then reports the choice to an optional Listener. The layout is inflated in onCreateView, and
 * the buttons are bound in onViewCreated through a cache of found views that is emptied in
 * onDestroyView.
 */
package app

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.belsarel.R

class WalletInfoDialog : DialogFragment() {

    private val views = mutableMapOf<Int, View>()

    interface Listener {
        fun onContinue()
        fun onClose()
    }

    /**
     * Set by newInstance and held only in this field, so it is null for an instance created any
     * other way, and both callbacks are then skipped.
     */
    var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater
            .inflate(R.layout.wallet_info_dialog, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons()
    }

    /**
     * Back presses and outside touches are both disabled, so only the two buttons close the
     * dialog. The fragment-level flag is set as well, because DialogFragment keeps its own
     * cancelable setting for the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState)
            .run {
                setCancelable(false)
                this@WalletInfoDialog.isCancelable = false
                setCanceledOnTouchOutside(false)

                this
            }
            .run {
                // The title bar is removed before any content is set, which the window requires
                // for this feature.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                apply {  }
            }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun bindButtons() {
        // The !! throws if the layout lacks either button id.
        findViewCached(R.id.btn_close)!!
            .run {
                onViewClick {
                    dismiss()
                    listener
                        ?.onClose()
                }
            }

        findViewCached(R.id.btn_continue)!!
            .run {
                onViewClick {
                    dismiss()
                    listener
                        ?.onContinue()
                }
            }
    }

    private fun clearViews() {
        views.clear()
    }

    /**
     * Returns the cached view for id, or looks it up in the current view and stores it. An id that
     * is not found is not cached and yields null.
     */
    private fun findViewCached(id: Int): View? =
        views[id] ?: view?.findViewById<View>(id)?.also { views[id] = it }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache keeps a recreated view from reusing views of the destroyed hierarchy.
        clearViews()
    }

    companion object {
        private val tagValue = WalletInfoDialog::class.java.simpleName
        fun tag() = tagValue

        fun newInstance(token: Listener?) =
            WalletInfoDialog().apply {
                listener = token
            }
    }
}
