/*
 * Displays a message in a wrap-content dialog with a transparent window background, and only the
 * close icon dismisses it.
 */
package o

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.ultrarate.R

/**
 * show() sets the message before display; an instance recreated by the fragment manager has none.
 */
class UltraRateInfoDialog : DialogFragment() {

    companion object {
        /**
         * The class's full name serves as the fragment tag passed to show.
         */
        private val tag = UltraRateInfoDialog::class.java.name

        fun show(fragmentManager: FragmentManager, message: String) {
            val dialog = UltraRateInfoDialog()
            dialog.message = message
            dialog.show(fragmentManager, tag)
        }
    }

    /**
     * Defaults to empty, so an instance that never went through show displays blank text.
     */
    private var message = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ultrarate_dialog_ultra_rate_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With isCancelable set to false, the back button and outside taps do nothing, which
        // leaves iv_close as the only way out.
        isCancelable = false

        requireView().findViewById<TextView>(R.id.tv_message).text = message
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        // The size is applied on every start, once the dialog's window exists.
        setDialogSize()
    }

    private fun setDialogSize() {
        // Returns quietly when there is no dialog or window, for example when the fragment is not
        // shown as a dialog.
        val dialog = dialog ?: return
        if (dialog.window == null) return

        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
