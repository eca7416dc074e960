/*
 * Shows a bottom-anchored share sheet with five targets, each of which reports to an optional
 * listener and then dismisses the sheet. show refuses to open a second copy under the same tag.
 * onStart sizes the window to full width and a fixed height, and it can remove the background dim
 * when the "isTransparentBackground" argument is true. Click handlers are attached in
 * onViewCreated because they look up views in the inflated layout. An instance recreated from
 * saved state dismisses itself instead of reappearing.
 */
package o

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import sg.galreno.lib.streaming.R

class ShareDialogFragment : BaseDialogFragment() {
    interface ShareListener {
        fun onFacebookClick()
        fun onTwitterClick()
        fun onEmailClick()
        fun onCopyLinkClick()
        fun onOthersClick()
    }

    /**
     * Nullable, so a click with no listener still dismisses the sheet.
     */
    var listener: ShareListener? = null

    private var isTransparentBackground = false

    companion object {
        private val DEFAULT_HEIGHT = dpToPx(156)
        private val COMPACT_HEIGHT = dpToPx(133)
        fun newInstance() = ShareDialogFragment()

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment already added under this tag, or one whose dialog is showing, blocks the
        // call, so repeated requests open only one sheet.
        val dialog = manager.findFragmentByTag(tag) as DialogFragment?
        if (dialog != null && (dialog.isAdded || dialog.dialog?.isShowing == true)) return
        super.show(manager, tag)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated dialog is dismissed instead of being restored
        if (savedInstanceState != null) {
            // The state-loss variant does not throw if the fragment manager has already saved its
            // state.
            dismissAllowingStateLoss()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }

    override fun onStart() {
        super.onStart()

        if (activity == null || dialog == null) {
            return
        }

        dialog?.window?.apply {
            // 1/ Resize
            if (this@ShareDialogFragment.context?.useCompactHeight() == true) {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, COMPACT_HEIGHT)
            } else {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_HEIGHT)
            }
            // 2/ Transparent background
            val args = arguments
            if (args != null) {
                // Re-read on every onStart. A missing key gives false, and with no arguments at
                // all the previous value is kept.
                isTransparentBackground = args.getBoolean("isTransparentBackground", false)
                if (isTransparentBackground) {
                    with(attributes) {
                        // Remove the dim behind the dialog
                        flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()

                        // Assigning the params back through the window is what makes it apply the
                        // change, so editing the fetched params alone would not.
                        attributes = this
                    }
                }
            }


        }
    }


    override fun getLayoutResId() = R.layout.bls_dialog_sns

    override fun getTheme(): Int {
        return R.style.Theme_DialogCustom
    }

    private fun setupClickListeners() {

        // requireView throws if no view exists, which is why this runs from onViewCreated and not
        // earlier.
        requireView().findViewById<TextView>(R.id.tvSnsFacebook)
            .setOnClickListener {
                listener?.onFacebookClick()
                dismiss()
            }
        requireView().findViewById<TextView>(R.id.tvSnsTwitter)
            .setOnClickListener {
                listener?.onTwitterClick()
                dismiss()
            }
        requireView().findViewById<TextView>(R.id.tvSnsEmail)
            .setOnClickListener {
                listener?.onEmailClick()
                dismiss()
            }
        requireView().findViewById<TextView>(R.id.tvSnsCopyLink)
            .setOnClickListener {
                listener?.onCopyLinkClick()
                dismiss()
            }
        requireView().findViewById<TextView>(R.id.tvSnsOthers)
            .setOnClickListener {
                listener?.onOthersClick()
                dismiss()
            }
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
