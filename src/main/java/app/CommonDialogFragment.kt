/*
 * Shows a centered dialog with a message and either an icon or a progress bar, chosen by a loading
 * flag read from the arguments bundle. Callers build it through the companion: show displays a
 * non-loading dialog at once, while newInstance returns a loading one that the caller displays
 * with showIn. Both paths use the same tag. onViewCreated binds the inflated layout and fills it
 * from the lazily read arguments, and onDismiss runs the held callback before the base dismissal.
 */
package app

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.profile.R

/**
 * The dismiss callback is held by this instance, not in the arguments bundle. The two factory
 * functions in the companion set it; an instance recreated by the fragment manager has none.
 */
class CommonDialogFragment private constructor(
    private val onDismissCallback: (() -> Unit)?
) : DialogFragment() {

    /**
     * The fragment framework needs a public no-argument constructor to re-instantiate fragments;
     * this one passes a null callback.
     */
    constructor() : this(null)

    /**
     * Read once on first access; a missing bundle or key gives an empty message.
     */
    private val message by lazy { arguments?.getString(EXTRA_MESSAGE) ?: "" }
    /**
     * A missing bundle or key reads as false, which shows the icon rather than the progress bar.
     */
    private val isLoading by lazy { arguments?.getBoolean(EXTRA_IS_LOADING, false) ?: false }
    private var binding: ProfileDialogCommonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profile_dialog_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProfileDialogCommonBinding.bind(view)
        binding?.apply {
            messageTextView.text = message

            // Exactly one of the two views is visible: a true isLoading shows the progress bar, a
            // false one the icon.
            iconImageView.isVisible = !isLoading
            progressBar.isVisible = isLoading

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .apply {
                window?.apply {
                    // Drops the default window background so only the inflated layout's own
                    // background is drawn.
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setGravity(Gravity.CENTER)
                }
            }
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss; with a null callback nothing extra happens.
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private val TAG = "CommonDialog"
        private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        private const val EXTRA_IS_LOADING = "EXTRA_IS_LOADING"

        fun show(
            fragmentManager: FragmentManager,
            message: String,
            block: (() -> Unit)?
        ) {
            // No EXTRA_IS_LOADING entry is stored, so isLoading reads false and the icon is shown.
            CommonDialogFragment(block).apply {
                arguments = bundleOf(
                    EXTRA_MESSAGE to message,
                )
            }.show(fragmentManager, TAG)
        }

        fun newInstance(
            message: String = "",
            block: (() -> Unit)? = null
        ): CommonDialogFragment {
            // The defaults allow newInstance() with an empty message and no callback; the loading
            // flag is always true here.
            return CommonDialogFragment(block).apply {
                arguments = bundleOf(
                    EXTRA_MESSAGE to message,
                    EXTRA_IS_LOADING to true
                )
            }
        }
    }

}
