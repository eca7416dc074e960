/*
 * Shows a dialog that cannot be cancelled, spans the full width and displays a slug string, with
 * copy and continue buttons that call back into the caller. The companion show function stores the
 * slug and both callbacks in fields before showing, and onCreateView reads those fields when it
 * binds the layout. Continue dismisses the dialog before running its callback, while copy leaves
 * the dialog open.
 */
package o

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.live.R
import databinding.ObsStreamerInfoDialogFragmentBinding

class ObsStreamerInfoDialogFragment : DialogFragment() {



    companion object {
        /**
         * The fully qualified class name, used as the fragment tag.
         */
        val TAG: String = ObsStreamerInfoDialogFragment::class.java.name

        /**
         * Each call builds a new instance; nothing here looks for a dialog already shown under
         * TAG.
         */
        fun show(
            fragmentManager: FragmentManager,
            slug: String,
            onCopyClickListener: () -> Unit,
            onContinueClickListener: () -> Unit
        ) {
            val d = ObsStreamerInfoDialogFragment()
            d.slug = slug
            d.onCopyClickListener = onCopyClickListener
            d.onContinueClickListener = onContinueClickListener
            d.show(fragmentManager, TAG)
        }
    }

    /**
     * Stays null unless show sets it before the view is created.
     */
    private var slug: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ObsStreamerInfoDialogFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.obs_streamer_info_dialog_fragment, container, false)
        binding.obsInfoDialogText.text = slug
        // Copy does not dismiss, so it can be tapped any number of times.
        binding.obsInfoDialogCopyButton.onClick{
        onCopyClickListener.invoke()}
        binding.obsInfoDialogContinueButton.onClick {
            // Dismiss runs first, so the callback fires while the dialog is already closing.
            dismiss()
            onContinueClickListener()
        }

        return binding.root
    }

    /**
     * No-op defaults let clicks run without error when show did not supply callbacks.
     */
    private var onContinueClickListener : () -> Unit = {}
    private var onCopyClickListener : () -> Unit = {}
    /**
     * Back presses and outside taps cannot close the dialog, so within this code only continue
     * calls dismiss.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply{
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Only calls the superclass, because the binding is a local in onCreateView and holds nothing
     * to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
