/*
 * Shows a non-cancelable error dialog whose title, description and button label come from its
 * arguments, falling back to string resources. The companion show creates the fragment, keeps the
 * callback in a field, packs the texts into arguments and shows it under a fixed tag.
 * onCreateDialog inflates the binding, wires the button, fills the texts, then wraps the view in
 * an AlertDialog.
 */
package o

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.live.R

private object Extras {
    const val TITLE = "EXTRA_TITLE"
    const val DESCRIPTION = "EXTRA_DESCRIPTION"
    const val BUTTON_NAME = "EXTRA_BUTTON_NAME"
}

class LiveRankingErrorDialog : DialogFragment() {
    /**
     * Read lazily on first use in bindTexts; a null argument falls back to the resource, so
     * show(fm, null, "x", null, cb) yields the default title and button label with description
     * "x".
     */
    private val titleText by lazy { arguments?.getString(Extras.TITLE) ?: getString(R.string.live_error_title) }
    private val descriptionText by lazy { arguments?.getString(Extras.DESCRIPTION) ?: getString(R.string.live_error_description) }
    private val buttonText by lazy { arguments?.getString(Extras.BUTTON_NAME) ?: getString(R.string.live_error_button) }

    private var binding: LiveDialogRankingErrorBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = LiveDialogRankingErrorBinding.inflate(LayoutInflater.from(context))
        // Back press and outside taps cannot close the dialog, leaving the button's dismiss() as
        // its own way to close.
        isCancelable = false

        setupDismissButton()
        bindTexts()

        return AlertDialog.Builder(
            ContextThemeWrapper(requireContext(), R.style.LiveRankingWideDialog),
            R.style.LiveRankingWideDialog
        )
            .setView(binding?.root)
            .create()
    }

    private fun setupDismissButton() {
        binding?.buttonTextView?.let { dismissButton ->
            ViewClicks.setOnClick(dismissButton) {
                dismiss()
            }
        }
    }

    private fun bindTexts() {
        binding?.titleTextView?.text = titleText
        binding?.descriptionTextView?.text = descriptionText
        binding?.buttonTextView?.let { TextViewHelper.applyText(it, buttonText) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // dismissCallback is a plain field, not an argument, so a fragment recreated by the system
        // has it null and nothing is reported.
        dismissCallback?.onCancelled()
    }

    companion object {
        private const val TAG = "LiveRankingErrorDialog"

        fun show(
            fragmentManager: FragmentManager,
            title: String?,
            description: String?,
            buttonName: String?,
            callback: WinnerCallback?
        ) {
            LiveRankingErrorDialog().apply {
                dismissCallback = callback

                arguments = Bundle().apply {
                    putString(Extras.TITLE, title)
                    putString(Extras.DESCRIPTION, description)
                    putString(Extras.BUTTON_NAME, buttonName)
                }
            }.show(fragmentManager, TAG)
        }
    }

    private var dismissCallback: WinnerCallback? = null
}
