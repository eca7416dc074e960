/*
 * Shows a paged, pull-to-refresh list of explore posts for one section, starts it at a given
 * position, and turns each user action on a post into a dialog, a screen change or a call on a
 * post-action view model. onViewCreated binds the view, configures the adapter from view-model
 * flags, requests the section's posts and then observes the paged list and each action result.
 * Rate, hide, report, delete and highlight results come back through those observers, which update
 * or remove the adapter row and show a toast or a confirm dialog. The binding exists only from
 * onViewCreated to onDestroy, so later callbacks reach views through safe calls.
 */
package app

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.campaigns.ui.popups.CampaignVideoWatchedPopup
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.model.UltraRateUser
import com.belsarel.ultrarate.model.toUltraRatePlaque
import com.belsarel.ultrarate.widget.RateReceiveAnimationView
import o.AnalyticsEvent
import o.CampaignNavigator
import o.CommentsDialog as CommentListDialog
import o.PostLikeDialogFragment as RateListDialog
import o.RepostsDialog as ShareListDialog
import o.SharePostBottomSheetFragment as SharePostDialog
import o.observe as observeResult

/**
 * exploreSection supplies the type, category and query passed to loadPosts; startPosition is the
 * adapter index the list scrolls to when the first page arrives.
 */
class ExplorePostListFragment(
    private val exploreSection: ExploreSection<ExplorePost>,
    private val startPosition: Int
) : Fragment(R.layout.fragment_explore_post_list), SwipeRefreshLayout.OnRefreshListener, PostListener {

    companion object {
        private val TAG: String = ExplorePostListFragment::class.java.simpleName
    }

    /**
     * Set in onViewCreated and cleared in onDestroy; callbacks that fire outside that window use
     * safe calls and do nothing.
     */
    private var binding: FragmentExplorePostListBinding? = null

    // Cleared once the first page is inserted, so the list jumps to startPosition only once.
    private var isFirstLoad: Boolean = true

    /**
     * Lazy because requireContext throws before the fragment is attached; the same tracker is
     * handed to the adapter and used by ratePost and onVideoWatched.
     */
    private val tracker: PostEventTracker by lazy { PostEventTracker(requireContext()) }

    /**
     * The adapter gets this fragment as its PostListener, so row clicks come back into the
     * overrides below.
     */
    private val adapter: ExplorePostAdapter by lazy { ExplorePostAdapter(ExplorePostDiffCallback(), this, tracker) }

    private val postMapper: ExplorePostMapper by lazy { ExplorePostMapper() }

    private val postListViewModel: ExplorePostListViewModel by viewModels { ExplorePostListViewModelFactory() }

    private val postActionViewModel: PostViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecyclerView runs before loadPosts so the insert observer is on the adapter before
        // any page can arrive, and observers are attached after loadPosts has been called.
        binding = FragmentExplorePostListBinding.bind(view)
        setupRecyclerView()
        loadPosts()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Video playback follows the fragment lifecycle: resumed here, paused in onPause.
        binding?.recyclerView?.resumePlayer()
    }

    override fun onPause() {
        super.onPause()
        binding?.recyclerView?.pausePlayer()
    }

    override fun onRefresh() {
        // The refresh spinner is turned off in observePosts once the next list has been committed.
        postListViewModel.refresh()
    }

    override fun onDestroy() {
        // Players are released while the binding is still reachable; after it is nulled nothing
        // can reach them.
        binding?.recyclerView?.releaseAll()
        binding = null
        super.onDestroy()
    }

    private fun setupRecyclerView() {
        // Without a binding there is no view to set up, so the method does nothing.
        val viewBinding = binding ?: return
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this)

        // The cast throws ClassCastException if the layout supplies any other layout manager type.
        val layoutManager = viewBinding.recyclerView.layoutManager as LinearLayoutManager

        adapter.apply {
            // A null current user id is passed to the adapter as an empty string.
            setCurrentUserId(postActionViewModel.currentUserId() ?: "")
            setRateSettings(postActionViewModel.isUltraRateVisible())
            setDisplaySettings(postActionViewModel.isCampaignsVisible())
            setHighlightSettings(postActionViewModel.canShowHighlights())
            setCampaignSettings(postActionViewModel.isCampaignPostAdEnabled())
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Only the first insert at index 0 scrolls: with startPosition 7, the first page
                // (positionStart 0) scrolls to 7 and clears the flag, later pages insert at higher
                // indexes, and a refresh that inserts at 0 again no longer scrolls.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (positionStart == 0 && isFirstLoad) {
                        isFirstLoad = false
                        layoutManager.scrollToPosition(startPosition)
                    }
                }
            })
        }

        viewBinding.recyclerView.adapter = adapter
    }

    private fun setupObservers() {
        observePosts()
        observeRatePostResult()
        observeRemoveHighlightResult()
        observeAddHighlightResult()
        observeHidePostResult()
        observeReportPostResult()
        observeDeletePostResult()
    }

    private fun loadPosts() {
        postListViewModel.loadPosts(exploreSection.type(), exploreSection.category(), exploreSection.query())
    }

    private fun observePosts() {
        // posts() may return null, in which case no list is observed and the adapter stays empty.
        postListViewModel.posts()?.observe(viewLifecycleOwner) { list ->
            adapter.submitPagedList(list) {
                // Runs after the submitted list is committed, ending a swipe refresh whether or
                // not one was in progress.
                binding?.swipeRefreshLayout?.isRefreshing = false
            }
        }
    }

    private fun observeRatePostResult() {
        // The fourth result value is unused; a result without a post id is ignored.
        observeResult(postActionViewModel.getRateResult(), viewLifecycleOwner) { postId, isSuccess, message, _ ->
            if (postId == null) return@observeResult
            // A successful rate only records the event; the adapter row is not touched here.
            if (isSuccess) {
                postActionViewModel.trackEvent()
            } else if (message == "Post not found.") {
                showContentNotAvailableDialog(postId)
            }
        }
    }

    private fun observeRemoveHighlightResult() {
        // On success the row is marked not highlighted, and the post is removed from the list only
        // when the user confirms the dialog.
        observeResult(postActionViewModel.getUnhighlightResult(), viewLifecycleOwner) { postId, isSuccess, _, _ ->
            if (postId == null) return@observeResult
            if (isSuccess) {
                adapter.setHighlighted(postId, false)
                val dialog = ConfirmDialog.newInstance()
                dialog.setTitle(getString(R.string.highlight_remove_successful_title))
                dialog.setMessage(getString(R.string.highlight_remove_successful_msg))
                dialog.setPositiveText(getString(android.R.string.ok))
                dialog.setNegativeVisible(false)
                dialog.setPositiveColor(R.color.blue_1)
                dialog.setOnPositiveClick {
                    adapter.removePost(postId)
                    dialog.dismiss()
                }
                dialog.show(childFragmentManager)
            }
            // This runs for every result with a post id, success or not, and right after the
            // dialog is shown, before its OK button removes the row; it leaves the screen only if
            // the list is already empty.
            if (adapter.itemCount == 0) requireActivity().onBackPressed()
        }
    }

    private fun observeAddHighlightResult() {
        // Unlike removal, adding a highlight keeps the post in the list and its dialog only
        // dismisses itself.
        observeResult(postActionViewModel.getHighlightResult(), viewLifecycleOwner) { postId, isSuccess, _, _ ->
            if (postId == null) return@observeResult
            if (isSuccess) {
                adapter.setHighlighted(postId, true)
                val dialog = ConfirmDialog.newInstance()
                dialog.setTitle(getString(R.string.label_success))
                dialog.setMessage(getString(R.string.highlight_add_successful_msg))
                dialog.setPositiveText(getString(android.R.string.ok))
                dialog.setNegativeVisible(false)
                dialog.setPositiveColor(R.color.blue_1)
                dialog.setOnPositiveClick { dialog.dismiss() }
                dialog.show(childFragmentManager)
            }
        }
    }

    private fun observeHidePostResult() {
        observeResult(postActionViewModel.getBlockResult(), viewLifecycleOwner) { postId, isSuccess, message, _ ->
            if (postId == null) return@observeResult
            // Hide and report turn a null message into an empty string, while delete passes null
            // through; in handlePostActionResult that decides whether the success toast falls back
            // to its default text.
            handlePostActionResult(postId, isSuccess, message ?: "")
        }
    }

    private fun observeReportPostResult() {
        observeResult(postActionViewModel.getReportResult(), viewLifecycleOwner) { postId, isSuccess, message, _ ->
            if (postId == null) return@observeResult
            handlePostActionResult(postId, isSuccess, message ?: "")
        }
    }

    private fun observeDeletePostResult() {
        observeResult(postActionViewModel.getDeleteResult(), viewLifecycleOwner) { postId, isSuccess, message, _ ->
            if (postId == null) return@observeResult
            handlePostActionResult(postId, isSuccess, message)
        }
    }

    /**
     * Success removes the row and shows a success toast. Failure with the not-found message defers
     * removal to the dialog. Any other failure still removes the row and shows a failure toast,
     * using the generic error text when the message is empty.
     */
    private fun handlePostActionResult(postId: Long, isSuccess: Boolean, message: String?) {
        if (isSuccess) {
            adapter.removePost(postId)
            StatusToast.show(requireContext(), message ?: getString(R.string.success_post_hidden), StatusToast.Type.SUCCESS)
        } else {
            if (message == "Post not found.") {
                showContentNotAvailableDialog(postId)
            } else {
                adapter.removePost(postId)
                // An empty message becomes the generic error; a null message stays null because
                // ifEmpty is skipped by the safe call.
                StatusToast.show(requireContext(), message?.ifEmpty { getString(R.string.error_something_went_wrong) }, StatusToast.Type.FAILED)
            }
        }
    }

    /**
     * Closing and confirming both remove the post, so the row is gone however the dialog ends.
     */
    private fun showContentNotAvailableDialog(postId: Long) {
        val dialog = ConfirmDialog.newInstance()
        dialog.setTitle(getString(R.string.dialog_title_content_not_available))
        dialog.setMessage(getString(R.string.dialog_message_content_remove))
        dialog.setPositiveText(getString(R.string.dialog_positive_ok))
        // The close button is hidden, but the close handler is still set so other ways of closing
        // also remove the row.
        dialog.setCloseVisible(false)
        dialog.setOnClose {
            adapter.removePost(postId)
            dialog.dismiss()
        }
        dialog.setOnPositiveClick {
            adapter.removePost(postId)
            dialog.dismiss()
        }
        dialog.show(childFragmentManager)
    }

    private fun showRemoveHighlightDialog(postId: Long) {
        val dialog = ConfirmDialog.newInstance()
        dialog.setTitle(getString(R.string.highlight_remove_title))
        dialog.setMessage(getString(R.string.highlight_remove_description))
        dialog.setPositiveText(getString(R.string.highlight_remove_yes))
        dialog.setNegativeText(getString(R.string.highlight_remove_cancel))
        // Nothing changes locally here; the adapter updates when the unhighlight result arrives in
        // observeRemoveHighlightResult.
        dialog.setOnPositiveClick { postActionViewModel.unhighlight(postId) }
        dialog.show(childFragmentManager)
    }

    private fun addHighlight(postId: Long) {
        // Asks immediately with no confirmation; observeAddHighlightResult handles the outcome.
        postActionViewModel.highlight(postId)
    }

    private fun showReportPostDialog(postId: Long) {
        val dialog = ConfirmDialog.newInstance()
        dialog.setTitle(getString(R.string.dialog_report_post_title))
        dialog.setMessage(getString(R.string.dialog_report_post_description))
        dialog.setPositiveText(getString(R.string.dialog_report_post_positive_button))
        // The row is removed only when the report result comes back through
        // observeReportPostResult.
        dialog.setOnPositiveClick { postActionViewModel.report(postId) }
        dialog.show(childFragmentManager)
    }

    private fun showHidePostDialog(postId: Long) {
        val dialog = ConfirmDialog.newInstance()
        dialog.setTitle(getString(R.string.dialog_hide_post_title))
        dialog.setMessage(getString(R.string.dialog_hide_post_description))
        dialog.setPositiveText(getString(R.string.dialog_hide_post_positive_button))
        // The outcome arrives through observeHidePostResult, which removes the row on success.
        dialog.setOnPositiveClick { postActionViewModel.block(postId) }
        dialog.show(childFragmentManager)
    }

    private fun showDeletePostDialog(postId: Long) {
        val dialog = ConfirmDialog.newInstance()
        dialog.setTitle(getString(R.string.dialog_delete_post_title))
        dialog.setMessage(getString(R.string.dialog_delete_post_description))
        dialog.setPositiveText(getString(R.string.dialog_delete_post_positive_button))
        // The outcome arrives through observeDeletePostResult.
        dialog.setOnPositiveClick { postActionViewModel.delete(postId) }
        dialog.show(childFragmentManager)
    }

    /**
     * Campaign posts are not deleted from here; confirming opens the campaign's detail screen
     * instead.
     */
    private fun showDeleteCampaignPostDialog(campaignId: String) {
        val dialog = ConfirmDialog.newInstance()
        dialog.setTitle(getString(R.string.dialog_message_delete_campaign_post))
        dialog.setMessage(getString(R.string.dialog_positive_view_ad_detail))
        dialog.setOnPositiveClick { CampaignNavigator.open(requireContext(), campaignId = campaignId) }
        dialog.show(childFragmentManager)
    }

    private fun openEditPost(post: ExplorePost) {
        // The editor receives a Post built by the mapper from the list item, plus the item's post
        // type.
        Navigator.editPost(requireContext(), postMapper.toPost(post), post.postType)
    }

    private fun showEditCampaignPostDialog(campaignId: String) {
        val dialog = ConfirmDialog.newInstance()
        // As with delete, editing a campaign post is redirected to the campaign's detail screen.
        dialog.setTitle(getString(R.string.dialog_message_edit_campaign_post))
        dialog.setMessage(getString(R.string.dialog_positive_view_ad_detail))
        dialog.setOnPositiveClick { CampaignNavigator.open(requireContext(), campaignId = campaignId) }
        dialog.show(childFragmentManager)
    }

    override fun openRateList(explorePost: ExplorePost) {
        AppLogger.debug(TAG, "PostListener Action [openRateList], Reference [postId: ${explorePost.id}]")
        // The current rate count is passed along so the dialog can show it before loading.
        RateListDialog.newInstance(explorePost.id, explorePost.rateCount.toInt()).show(childFragmentManager, RateListDialog.tag())
    }

    override fun openCommentList(explorePost: ExplorePost) {
        AppLogger.debug(TAG, "PostListener Action [openCommentList], Reference [postId: ${explorePost.id}]")
        // The listener keeps this row in step with the dialog, adding a commenter and updating the
        // count as comments change.
        CommentListDialog.newInstance(explorePost.id, explorePost.commentCount.toInt(), explorePost.postData.owner.toUser(), object : CommentListDialog.Listener {
            override fun onUserUpdated(postId: Long, userDataModel: User) {
                adapter.addCommenter(postId, userDataModel.toUserInfo())
            }

            override fun onCommentCountChanged(postId: Long, commentCount: Int) {
                adapter.updateCommentCount(postId, commentCount)
            }
        }).show(childFragmentManager, CommentListDialog.TAG)
    }

    override fun openSharePostList(explorePost: ExplorePost) {
        AppLogger.debug(TAG, "PostListener Action [openSharePostList], Reference [postId: ${explorePost.id}]")
        // The first callback writes the new share count to the row; the second opens the share
        // sheet for the same post.
        ShareListDialog.newInstance(explorePost.id, explorePost.shareCount.toInt(),
            { shareCount -> adapter.updateShareCount(explorePost.id, shareCount) },
            { openSharePost(explorePost) }
        ).show(childFragmentManager, ShareListDialog.TAG)
    }

    override fun openSharePost(explorePost: ExplorePost) {
        AppLogger.debug(TAG, "PostListener Action [openSharePost], Reference [postId: ${explorePost.id}]")
        // Only the id-and-count overload updates the adapter; the overload that receives a Post
        // does nothing.
        SharePostDialog.newInstance(explorePost.id, "", object : SharePostDialog.OnRepostListener {
            override fun onRepost(postId: Long, shareCount: Int) {
                adapter.updateSharedPostCount(postId, shareCount)
            }

            override fun onRepost(postDataModel: Post) {}
        }).show(childFragmentManager, SharePostDialog.tag())
    }

    override fun openUltraRate(explorePost: ExplorePost, rateReceiveAnimationView: RateReceiveAnimationView) {
        AppLogger.debug(TAG, "PostListener Action [openUltraRate], Reference [postId: ${explorePost.id}]")
        // The receiver of the ultra rate is always the post's owner, converted to an ultra-rate
        // user.
        val ultraRateReceiver = explorePost.postData.owner.toUser().toUltraRateUser()
        AnalyticsLogger(requireContext()).logEvent(AnalyticsEvent.ULTRA_RATE_POST, SendUltraRateDialog::class.java.simpleName)
        SendUltraRateDialog.show(childFragmentManager, explorePost.id, postActionViewModel.isBuyGemVisible(), ultraRateReceiver, object : SendUltraRateDialog.Listener {
            override fun onRewardReceived(amount: Double?) {
                // A missing reward amount is shown as 0.0.
                CoinRewardPopup(requireContext()).show(amount ?: 0.0)
            }

            override fun onReceiverClicked(receiver: UltraRateUser) {
                openUserInfo(explorePost.postData.owner)
            }

            override fun onUltraRateSent(ultraRate: UltraRate) {
                // The row's animation view is made visible before the plaque data is set and the
                // animation started.
                rateReceiveAnimationView.visibility = View.VISIBLE
                rateReceiveAnimationView.setPlaqueData(ultraRate.toUltraRatePlaque())
                rateReceiveAnimationView.startAnimation()
            }

            override fun onDismissed() {}
        })
    }

    override fun openPostOption(explorePost: ExplorePost) {
        AppLogger.debug(TAG, "PostListener Action [openPostOption], Reference [postId: ${explorePost.id}]")

        val options = mutableListOf<PostOption>()

        // Option ids are 1 edit, 2 delete, 3 hide, 4 report, 5 add highlight and 6 remove
        // highlight; the owner gets edit and delete and maybe a highlight option, everyone else
        // gets hide and report.
        if (explorePost.postData.owner.id == postActionViewModel.currentUserId()) {
            // This writes to the list item itself, so with highlights disabled neither highlight
            // option appears. Example: owner, highlights enabled, isHighlighted false gives
            // options 5, 1 and 2.
            if (postActionViewModel.canShowHighlights().not()) explorePost.isHighlighted = null

            when (explorePost.isHighlighted) {
                true -> options.add(PostOption(6, getString(R.string.menu_remove_highlights)).apply { setIcon(R.drawable.icon_remove_highlights);setIconColor(android.R.color.black);setTextColor(android.R.color.black) })
                false -> options.add(PostOption(5, getString(R.string.menu_display_highlights)).apply { setIcon(R.drawable.icon_popup_highlights);setIconColor(android.R.color.black);setTextColor(android.R.color.black) })
                else -> Unit
            }

            options.add(PostOption(1, getString(R.string.menu_edit_post)).apply { setIcon(R.drawable.icon_popup_edit);setIconColor(android.R.color.black);setTextColor(android.R.color.black) })
            options.add(PostOption(2, getString(R.string.menu_delete_post)).apply { setIcon(R.drawable.icon_popup_delete);setTextColor(R.color.red) })
        } else {
            options.add(PostOption(3, getString(R.string.menu_hide)).apply { setIcon(R.drawable.icon_popup_hide);setIconColor(android.R.color.black);setTextColor(android.R.color.black) })
            options.add(PostOption(4, getString(R.string.menu_report)).apply { setIcon(R.drawable.icon_popup_report);setTextColor(R.color.red) })
        }

        val optionsDialog = PostOptionsDialog.newInstance()
        optionsDialog.setOptions(options)
        optionsDialog.setOnOptionSelected { option ->
            val campaignId = explorePost.campaign?.campaignId
            when (option.id) {
                1 -> if (campaignId != null) showEditCampaignPostDialog(campaignId) else openEditPost(explorePost)
                2 -> if (campaignId != null) showDeleteCampaignPostDialog(campaignId) else showDeletePostDialog(explorePost.id)
                3 -> showHidePostDialog(explorePost.id)
                4 -> showReportPostDialog(explorePost.id)
                5 -> addHighlight(explorePost.id)
                6 -> showRemoveHighlightDialog(explorePost.id)
            }
        }
        optionsDialog.show(childFragmentManager)
    }

    override fun openPostLocation(explorePost: ExplorePost) {
        // Only logs the action; no location screen is opened.
        AppLogger.debug(TAG, "PostListener Action [openPostLocation], Reference [postId: ${explorePost.id}]")
    }

    override fun openPostDetail(explorePost: ExplorePost, autoPlayVideo: Boolean, transitionPairs: List<Pair<View, String>>) {
        AppLogger.debug(TAG, "PostListener Action [openPostDetail], Reference [postId: ${explorePost.id}]")
        // The cast throws if the fragment's context is not an AppCompatActivity.
        Navigator.openPostDetail(requireContext() as AppCompatActivity, explorePost.id, explorePost.postType, postMapper.toPost(explorePost), transitionPairs.toTypedArray(), autoPlayVideo)
    }

    override fun ratePost(explorePost: ExplorePost, rate: Int) {
        AppLogger.debug(TAG, "PostListener Action [ratePost], Reference [postId: ${explorePost.id}]")
        // The rate is tracked before the request is sent, so it is counted whether or not the rate
        // succeeds.
        tracker.trackRate(explorePost.id.toString())
        postActionViewModel.rate(explorePost, rate)
    }

    override fun onVideoWatched(explorePost: ExplorePost, viewGroup: ViewGroup) {
        // The popup is shown only when CampaignPrefs allows it, with a reward of 0.0 for posts
        // without a campaign; its callback clears the given container.
        if (o.CampaignPrefs.canShowWatchPromotedVideoPopup()) CampaignVideoWatchedPopup.show(requireContext(), viewGroup, explorePost.campaign?.reward ?: 0.0) { viewGroup.removeAllViews() }
        // The watch is tracked whether or not the popup was shown.
        tracker.trackVideoWatched(explorePost.id.toString())
    }

    override fun openUserInfo(userInfo: UserInfo) {
        AppLogger.debug(TAG, "PostListener Action [openUserInfo], Reference [postId: ${userInfo.id}]")
        Navigator.openProfile(requireContext(), userInfo.toUser())
    }

    override fun toggleMute() {
        // Flips the list's current mute state; does nothing once the binding is cleared.
        binding?.recyclerView?.let { it.setMuted(!it.isMuted()) }
    }
}
