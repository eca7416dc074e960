/*
 * Shows an error dialog whose title and message travel in the fragment arguments and fall back to
 * string resources when empty. show() builds an instance through newInstance and shows it under a
 * fixed tag. onViewCreated then reads the arguments lazily and fills the binding. The dismiss
 * action is held only in a constructor field, not in the arguments, so an instance the system
 * recreates through the no-argument constructor has no action.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.belsarel.profile.R

class CommonErrorDialog private constructor(private val onDismissAction: (() -> Unit)?) :
    DialogFragment() {

    /**
     * The fragment framework needs this no-argument constructor to recreate the dialog; it passes
     * a null dismiss action.
     */
    constructor() : this(null)

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            title: String = "",
            message: String = "",
            onDismissAction: (() -> Unit)? = null
        ) {
            newInstance(title, message, onDismissAction).show(
                fragmentManager,
                tag
            )
        }

        fun newInstance(
            title: String,
            message: String,
            onDismissAction: (() -> Unit)? = null
        ) : CommonErrorDialog {
            return CommonErrorDialog(onDismissAction).apply {
                arguments = bundleOf(
                    EXTRA_TITLE to title,
                    EXTRA_MESSAGE to message
                )
            }
        }

        private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        // show() uses this tag and dialogTag() returns it, so callers can find the shown dialog in
        // the FragmentManager.
        private val tag = "CommonErrorDialog"

        fun dialogTag(): String = tag
    }

    /**
     * This is read once, on first access. A missing bundle or key yields an empty string, which
     * onViewCreated replaces with the default resource text.
     */
    private val messageProvider by lazy {
        arguments?.getString(EXTRA_MESSAGE).orEmpty()
    }

    private val titleProvider by lazy {
        arguments?.getString(EXTRA_TITLE).orEmpty()
    }

    private val message: String
        get() = messageProvider

    private val title: String
        get() = titleProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.profile_dialog_common_error,
            container,
            false
        )
    }

    private val views: MutableMap<Int, View> = mutableMapOf()

    private var binding: ProfileDialogCommonErrorBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProfileDialogCommonErrorBinding.bind(view).apply {
            // An empty argument and a missing argument both end up showing the resource string.
            // For example, show(fm) with the defaults shows both default texts.
            titleTextView.text = if (title.isNotEmpty()) title else  getString((R.string.profile_common_error_title))
            messageTextView.text = if (message.isNotEmpty()) message else getString((R.string.profile_common_error_message))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setGravity(Gravity.CENTER)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal, whether by a call or by cancelling. It runs before the
        // default dismissal handling in super.
        onDismissAction?.invoke()

        super.onDismiss(dialog)
    }

    private fun clearViews() = views.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
