/*
 * Shows a non-cancellable popup with an optional title, content and button text, and reports its
 * two buttons through Callback. show() puts the texts into the fragment arguments, so they are
 * kept when the system recreates the fragment. The callback is held only in the constructor.
 * Because every constructor parameter has a default, the system can recreate the dialog with a
 * null callback, and the buttons then only dismiss it.
 */
package o

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.setOnClick
import com.belsarel.campaigns.R

class GoldenTicketDialog(
    private val callback: Callback? = null
) : DialogFragment() {

    companion object {

        private val TAG = "CampaignGoldenTicketDialog"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_CONTENT = "EXTRA_CONTENT"
        private const val EXTRA_BUTTON = "EXTRA_BUTTON"

        fun show(
            fragmentManager: FragmentManager,
            title: String? = null,
            content: String? = null,
            buttonText: String? = null,
            callback: Callback? = null
        ) {
            // The arguments are attached before show, so the lazy fields below can read them
            // whenever the view is first built.
            GoldenTicketDialog(callback).also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString(EXTRA_TITLE, title)
                    bundle.putString(EXTRA_CONTENT, content)
                    bundle.putString(EXTRA_BUTTON, buttonText)
                }
            }.show(fragmentManager, TAG)
        }
    }

    /**
     * Read once on first access. A missing key or missing arguments gives null.
     */
    private val title by lazy {
        arguments?.getString(EXTRA_TITLE)
    }
    private val content by lazy {
        arguments?.getString(EXTRA_CONTENT)
    }
    private val buttonText by lazy {
        arguments?.getString(EXTRA_BUTTON)
    }

    private var dialogBinding: DialogGoldenTicketBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.campaign_dialog_golden_ticket, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and taps outside don't close the dialog, so the button and the close icon
        // are the only ways out.
        this.isCancelable = false

        DialogGoldenTicketBinding.bind(view).also { binding ->
            binding.titleTextView.setTextOrHide(title)

            // A null or empty content leaves whatever text the layout already has.
            if (!content.isNullOrEmpty()) {
                binding.contentTextView.text = content
            }

            binding.buttonTextView.setTextOrHide(buttonText)
            binding.buttonTextView.setOnClick {
                // The callback runs before dismiss, in both handlers.
                callback?.onConfirm()
                dismiss()
            }
            binding.closeImageView.setOnClick {
                callback?.onClose()
                dismiss()
            }
            dialogBinding = binding
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * onConfirm is called for the button and onClose for the close icon. Exactly one is called
     * each time the dialog is closed this way.
     */
    interface Callback {
        fun onConfirm()
        fun onClose()
    }
}
