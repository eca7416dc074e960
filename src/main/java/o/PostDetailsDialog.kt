/*
 * Shows one post inside a dialog. newInstance stores the post, its type and a dismiss listener as
 * plain fields. onViewReady then fills the header, the feed widget and the title and description
 * from that post. The options button opens a popup whose item ids 1 and 2 lead to saving the
 * current medium or all media; each save checks the network and requests storage-write permission
 * before calling MediaDownloader. Lifecycle callbacks play, pause and stop feedContent media, and
 * onDestroy notifies the OnDismiss listener.
 */
package o

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.belsarel.R
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.lib.widget.PostContent
import com.belsarel.mall.util.extensions.isNetworkAvailable
import kotlinx.android.synthetic.main.dialog_post_dialog.*

class PostDetailsDialog : BaseDialog() {

    companion object {
        private val TAG = PostDetailsDialog::class.java.simpleName
        fun tag() = TAG

        /**
         * The values are assigned straight onto the new instance rather than put into a Bundle,
         * and onSaveInstanceState keeps only the post owner under "user".
         */
        fun newInstance(post: Post?, postType: String, listener: OnDismiss?) =
            PostDetailsDialog().also {
                it.post = post
                it.postType = postType
                it.onDismissListener = listener
            }
    }

    // Called from onDestroy, so it fires whenever the dialog is destroyed, not only when the close
    // button is pressed.
    interface OnDismiss {
        fun onDismiss()
    }

    private var onDismissListener: OnDismiss? = null
    private var postType: String? = null

    private var post: Post? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the owner is kept, under the key "user", which onViewReady reads back to redraw the
        // header.
        outState.putParcelable("user", post?.owner)
    }

    private fun setupOptionButton() {
        optionBTN.showOptions {
            setupMenu()
        }
    }

    // Saves only the medium that feedContent is showing, using its position as the index into
    // getPostMedias(). The early return keeps an empty list from being indexed.
    private fun saveCurrentPhoto() {
        if (getPostMedias().isEmpty()) {
            return
        }
        val currentPosition = feedContent.getCurrentPosition()
        // The .mp4 suffix of this link later decides between the video and photo success messages.
        val imageFile = getPostMedias()[currentPosition].path.toMediaUrl()
        logDebug("dowload link: $imageFile")

        // The network is checked before any permission prompt, so when offline only the failure
        // toast appears and no prompt is shown.
        if (isNetworkAvailable(requireContext())) {
            PermissionHelper
                .from(requireContext())
                .permissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
                .requestCode(1)
                .listener(object : PermissionHelper.PermissionListener {
                    override fun onPermissionGranted() {
                        // The toast is shown, then the download starts. For example, a link ending
                        // in ".mp4" picks the video string, and any other ending picks the photo
                        // string.
                        ToastHelper.show(
                            requireContext(),
                            getString(
                                if (imageFile.endsWith(".mp4")) {
                                    R.string.success_video_saved_gallery
                                } else {
                                    R.string.success_photo_saved_gallery
                                }
                            ),
                            ToastHelper.Type.SUCCESS
                        )
                        MediaDownloader.download(requireContext(), imageFile)
                        AppLogger.debug(tag(), "Permission onPermissionGranted")
                    }

                    override fun onPermissionDenied(req: PermissionRequest) {
                        AppLogger.debug(tag(), "Permission onPermissionDenied")
                    }

                    override fun onPermanentlyDenied(req: PermissionRequest) {
                        AppLogger.debug(tag(), "Permission onPermanentlyDenied")
                    }
                })
                .request()
        } else {
            ToastHelper.show(
                requireContext(),
                getString(R.string.error_no_internet_connection),
                ToastHelper.Type.FAILED
            )
        }
    }

    // Follows the same network-then-permission flow as saveCurrentPhoto. One grant covers the
    // whole post, and the photo message is used even when some items are videos.
    private fun saveAllMedia() {
        if (getPostMedias().isEmpty()) {
            return
        }
        if (isNetworkAvailable(requireContext())) {
            PermissionHelper
                .from(requireContext())
                .permissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
                .requestCode(1)
                .listener(object : PermissionHelper.PermissionListener {
                    override fun onPermissionGranted() {
                        ToastHelper.show(
                            requireContext(),
                            getString(R.string.success_photo_saved_gallery),
                            ToastHelper.Type.SUCCESS
                        )
                        // The media list is read again inside the callback, so downloads use the
                        // list as it stands when permission is granted, in list order.
                        getPostMedias().forEach {
                            val imageFile = it.path.toMediaUrl()
                            logDebug("dowload link: $imageFile")
                            MediaDownloader.download(requireContext(), imageFile)
                        }

                        AppLogger.debug(tag(), "Permission onPermissionGranted")
                    }

                    override fun onPermissionDenied(req: PermissionRequest) {
                        AppLogger.debug(tag(), "Permission onPermissionDenied")
                    }

                    override fun onPermanentlyDenied(req: PermissionRequest) {
                        AppLogger.debug(tag(), "Permission onPermanentlyDenied")
                    }
                })
                .request()
        } else {
            ToastHelper.show(
                requireContext(),
                getString(R.string.error_no_internet_connection),
                ToastHelper.Type.FAILED
            )
        }
    }

    // Decides whether "save all" is offered. A post with exactly one medium gets only the
    // single-save item.
    private fun hasMultipleMedia(): Boolean {
        return getPostMedias().size > 1
    }

    // Media of the post, or an empty list when the post has none.
    private fun getPostMedias(): List<MediaContent> {
        // A null post, null postMedia or an empty postMedia all give emptyList(), so callers can
        // test isEmpty() before indexing without null checks.
        return if (!post?.postMedia.isNullOrEmpty()) post?.postMedia ?: emptyList() else emptyList()
    }

    // After recreation the header is first drawn from the saved "user", or a blank User if the key
    // is missing. setupPostInfo then writes the same three views from the post owner, so its
    // values are the ones left showing.
    override fun onViewReady(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val user = it.getParcelable("user") ?: User()
            avatarCIV.loadAvatar(user)
            nameTXT.text = user.fullName
            userNameTXT.text = user.username
        }
        setupCloseButton()
        setupOptionButton()
        setupFeed()
        setupPostInfo()
    }

    // Ids 1 and 2 tie these items to the when branches below; any other id is ignored.
    private fun setupMenu() {
        val options = arrayListOf<SettingItem>()
        options.add(
            SettingItem(1, getString(R.string.menu_save_to_camera)).apply {
                setIcon(R.drawable.icon_popup_save)
                setTextColor(R.color.solid_black)
                setBackgroundColor(R.color.solid_black)
            }
        )

        if (this.hasMultipleMedia()) {
            options.add(
                SettingItem(2, getString(R.string.menu_save_all)).apply {
                    setIcon(R.drawable.icon_popup_save_all)
                    setTextColor(R.color.solid_black)
                    setBackgroundColor(R.color.solid_black)
                }
            )
        }
        val popup = OptionsPopup.newInstance()
        popup.setItems(options)
        popup.setOnItemSelected { itemId ->
            when (itemId) {
                1 -> {
                    saveCurrentPhoto()
                }
                2 -> {
                    saveAllMedia()
                }
            }
        }
        // Shown through childFragmentManager, so the popup is hosted as a child of this dialog
        // fragment.
        popup.show(childFragmentManager)
    }

    private fun setupCloseButton() {
        closeBTN.setOnClickListener {
            dismiss()
        }
    }

    private fun setupPostInfo() {
        // With no post or no owner, an empty User still gives the avatar and name views a value.
        val postOwner = post?.owner ?: User()

        avatarCIV.loadAvatar(postOwner)
        nameTXT.text = postOwner.fullName
        userNameTXT.text = postOwner.username
        // Visibility is read from the text just assigned, so a null or empty title leaves the view
        // GONE; the description below follows the same rule.
        titleTXT.apply {
            text = post?.title
            visibility =
                if (text.isNotEmpty()) View.VISIBLE
                else View.GONE
        }
        descriptionTXT.apply {
            text = post?.content
            visibility =
                if (text.isNotEmpty()) View.VISIBLE
                else View.GONE
        }
    }

    private fun setupFeed() {
        // Without a post the feed widget is never configured.
        val _post = post ?: return
        // The campaign layout needs both the feature flag, with a null flag counted as false
        // through orFalse, and the post's own hasCampaign.
        val isCampaign = FeatureFlags.isCampaignEnabled().orFalse() && _post.hasCampaign

        feedContent.setFeed(
            isCampaign,
            _post,
            null,
            clickHandler = object : PostContent.ClickHandler {
                override fun isHeaderClickable(): Boolean = true

                override fun isMediaClickable(): Boolean = true

                override fun isContentClickable(): Boolean = true
            },
            contentVisibility = object : PostContent.ContentVisibility {
                override fun isHeaderVisible(): Boolean = true

                override fun isActionsVisible(): Boolean = true
            },
            likeHandler = object : PostContent.LikeHandler {
                override fun canLike(): Boolean = false

                override fun canComment(): Boolean = true

                override fun canShare(): Boolean = false
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // The synthetic view lookup can return null when no view exists, hence the ?. calls here
        // and in onPause and onDestroy.
        feedContent?.playVideo()
    }

    override fun onPause() {
        // Video is paused before the base onPause runs.
        feedContent?.pauseVideo()
        super.onPause()
    }

    override fun onDestroy() {
        // Media is stopped before the listener runs and before the base class tears down.
        feedContent?.stopMedia()
        onDismissListener?.onDismiss()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        setupDialogWindow()
    }

    override fun getLayoutId(): Int = R.layout.dialog_post_dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Swaps the window animation for the NoDialogAnimation style. If the window or its
        // attributes are null, the dialog is returned unchanged.
        dialog.window?.attributes?.windowAnimations = R.style.NoDialogAnimation
        return dialog
    }
}
