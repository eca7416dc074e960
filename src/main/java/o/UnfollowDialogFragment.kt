/*
 * Asks for confirmation before unfollowing a user, then runs the unfollow and reports back. show()
 * builds the dialog with its texts and a confirm handler, and confirming opens a loading dialog
 * and passes the user's id to the view model. The view model's result is observed once the view
 * exists. It toggles the user's follow flag on success, hands completed results to the caller's
 * callback, then hides the loading dialog and closes this one. The user object given to show() is
 * the one changed and passed back.
 */
package o

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.core_lib.model.User

/**
 * The private constructor keeps user and callback out of the fragment arguments, so creation goes
 * through show(); the no-argument one is for the system, and a dialog it recreates closes.
 */
class UnfollowDialogFragment private constructor(
    private val user: User,
    private val callback: UnfollowCallback
) : ConfirmDialogFragment() {

    constructor() : this(User(), object : UnfollowCallback {
        override fun onResult(success: Boolean, message: String, user: User) {}
    })

    private val viewModel by viewModels<UnFollowUserViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates from saved state has lost its user, texts and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.observeUnfollowResult()
    }

    private fun observeUnfollowResult() {
        viewModel.result.observeResult(viewLifecycleOwner) { result, success, message, _ ->
            if (success) {
                // This toggles the flag rather than setting it to false, so a user with
                // isFollowing true ends up false, and the callback receives this updated object.
                user.isFollowing = !user.isFollowing
            }

            // Only a Completed event reaches the callback, with a null message passed on as an
            // empty string. Every result still hides the loading dialog and closes this dialog.
            if (result is UnFollowUserViewModel.UnFollowEvent.Completed) {
                callback.onResult(success, message ?: "", user)
            }

            LoadingDialog.hide()
            dismiss()
        }
    }

    private fun unfollow() {
        LoadingDialog.show(requireContext(), getString(R.string.loading_unfollow_msg, user.username), false)
        viewModel.unFollow(user.id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface UnfollowCallback {
        fun onResult(success: Boolean, message: String, user: User)
    }

    companion object {
        fun show(context: Context, fragmentManager: FragmentManager, user: User, callback: UnfollowCallback) {
            UnfollowDialogFragment(user, callback).apply {
                title = context.getString(R.string.unfollow_title, user.username ?: "")
                description = context.getString(R.string.unfollow_description)
                okText = context.getString(R.string.unfollow_ok)
                cancelText = context.getString(R.string.unfollow_cancel)
                isDismissible = false
                setOnConfirm {
                    unfollow()
                }
            }.showIn(fragmentManager)
        }
    }
}
