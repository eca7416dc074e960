/*
 * Shows a bottom sheet for sharing a post, with three actions: send to chat, share the link
 * through the system chooser, or repost with optional text. The post id and URL travel in the
 * fragment arguments, while the repost listener is only a constructor field. A repost tap shows a
 * loading dialog and asks the view model to repost. The observer set up in onViewCreated then
 * dismisses that dialog and either notifies listeners, shows an unavailable dialog, or shows a
 * failure toast.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.R
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User

/**
 * The listener is kept only in memory and is not stored in the arguments, so an instance rebuilt
 * through the no-argument constructor has a null listener and skips those callbacks.
 */
class SharePostBottomSheetFragment private constructor(
    private val listener: OnRepostListener?
) : BottomSheetDialogFragment() {

    constructor() : this(null)

    private var binding: SharePostBinding? = null
    private val viewModel: SharePostViewModel by viewModels()

    /**
     * With no arguments the id falls back to 0, and that id is still sent to rePost.
     */
    private val postId: Long by lazy { arguments?.getLong(EXTRA_POST_ID) ?: 0L }

    private val url: String by lazy { arguments?.getString(EXTRA_URL) ?: "" }

    /**
     * Read from the session on first access, which happens in bindUser.
     */
    private val user: User by lazy { UserMapper.toUser(UserSession.currentUser()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SharePostBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(this, AnalyticsScreen.SHARE_POST)
        // The observer is registered before the actions are bound, so a repost result always
        // arrives at a live observer tied to viewLifecycleOwner.
        binding?.contentEditText?.let { showKeyboard(requireActivity(), it) }

        observeRepostResult()
        bindUser()
        bindActions()
    }

    override fun onDestroyView() {
        // Clearing the binding means no view is held after destruction, and every later
        // binding?.apply block does nothing.
        binding = null
        super.onDestroyView()
    }

    private fun bindUser() {
        binding?.apply {
            AvatarLoader.load(avatarImageView, user)
            extraTextView.text = user.fullName
        }
    }

    private fun bindActions() {
        binding?.apply {
            // The chat entry is visible only when the current config allows chat.
            sendToChatTextView.visibility =
                if (isChatAllowed(AppConfig.current())) View.VISIBLE else View.GONE

            sendToChatTextView.onClick {
                ChatOpener(requireContext()).open()
            }

            moreOptionsTextView.onClick { shareLink() }

            repostTextView.onClick {
                requireActivity().runOnUiThread {
                    LoadingDialog.show(
                        context, getString(R.string.share_post_reposting_loading),
                        false
                    )
                }
                // The loading dialog opened above is dismissed only in observeRepostResult,
                // whatever the outcome.
                viewModel.rePost(postId, contentEditText.text.toString())
            }
        }
    }

    private fun shareLink() {
        ShareCompat.IntentBuilder.from(requireActivity())
            .setType("text/plain")
            .setText(url)
            .setChooserTitle(getString(R.string.share_post_lyka_media))
            .startChooser()
    }

    private fun observeRepostResult() {
        viewModel.result
            .observeResult(viewLifecycleOwner) { data: Post?, success: Boolean, _, _ ->
                LoadingDialog.dismiss()
                // A successful result with no post is treated as the post being unavailable, not
                // as an error.
                if (success) {
                    if (data == null) {
                        showUnavailableDialog()
                    } else {
                        // Both listener overloads fire, first with the post and then with the id
                        // and status 1, before the global callback runs and the sheet closes.
                        listener?.onRepost(data)
                        listener?.onRepost(postId, 1)
                        RepostEvents.onReposted?.invoke(true, data)
                        dismiss()

                    }
                } else {
                    CustomToast.showToast(
                        getContext(),
                        getString(R.string.share_post_repost_failed),
                        CustomToast.ToastType.FAILED
                    )
                }
            }
    }

    //region not available dialog

    private fun showUnavailableDialog() {
        val dialog = InfoDialog.newInstance()
        dialog.setTitle(getString(R.string.share_post_not_available_title))
        dialog.setDescription(getString(R.string.share_post_not_available_description))
        dialog.setButtonText(
            getString(R.string.share_post_not_available_ok)
        )
        // The dialog cannot be closed freely, and both its button and its close handler dismiss
        // the whole sheet.
        dialog.setCloseable(false)
        dialog.setOnButtonClick { dismiss() }
        dialog.setOnClose { dismiss() }
        dialog.show(childFragmentManager)
    }
    //endregion

    override fun getTheme(): Int = R.style.BottomSheetStyle

    companion object {
        private const val TAG = "SharePostBottomSheetFragment"
        private const val EXTRA_POST_ID = "EXTRA_POST_ID"
        private const val EXTRA_URL = "EXTRA_URL"
        fun tag() = TAG

        fun newInstance(
            postId: Long,
            url: String,
            listener: OnRepostListener?
        ): SharePostBottomSheetFragment = SharePostBottomSheetFragment(listener = listener).apply {
            // Only the id and URL go into arguments, so they survive recreation.
            arguments = bundleOf(EXTRA_POST_ID to postId, EXTRA_URL to url)
        }
    }

    interface OnRepostListener {
        fun onRepost(postId: Long, status: Int)
        fun onRepost(post: Post)
    }
}
