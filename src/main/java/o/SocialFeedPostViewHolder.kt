/*
 * Binds one social feed post, either an original or a repost, into a recycler row. The constructor
 * runs once per holder: it sizes the media container, builds the gem rating bar and wires click
 * streams for comments, reposts, the post menu, profiles, ultra rate, the rate list and location.
 * bindPost or bindRepost must run before any handler fires, because every handler reads the
 * lateinit postDataModel when the click happens rather than capturing a post. Rating and campaign
 * state is split between the in-memory Post (rateSent, videoWasViewed) and CampaignPrefs, which
 * stores rated and watched post ids as strings so the state holds across rebinds. getRootPostId
 * sends most actions on a repost to its parent post.
 */
package o

import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import app.CampaignPrefs
import app.GemPurchaseHandler
import app.Navigator
import app.SendUltraRateDialog
import app.WalletActivationFlow
import app.loadCountryFlag
import com.jakewharton.rxbinding3.view.clicks
import com.belsarel.R
import com.belsarel.campaigns.ui.popups.CampaignVideoWatchedPopup
import com.belsarel.campaigns.widget.CampaignRateAnimationView
import com.belsarel.core_lib.model.Location
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import com.belsarel.lib.widget.FeedContent
import com.belsarel.lib.widget.LykaFollowUserButton
import com.belsarel.lib.widget.social.FeedContainer
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.model.UltraRateUser
import com.belsarel.ultrarate.model.toUltraRatePlaque
import com.belsarel.ultrarate.widget.RateReceiveAnimationView
import com.belsarel.ultrarate.widget.button.UltraRateButton
import common.OptionsBottomSheetDialog
import common.PopupMenuItem
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Row holder for feed posts. type picks the media mode ("slider", "image" or "video"),
 * canHighlight controls whether highlight options can appear in the owner's menu, and
 * socialFeedObserver supplies the context, the recycler view and the callbacks for rates and
 * sound.
 */
open class SocialFeedPostViewHolder(
    val view: View,
    private val type: String,
    private val canHighlight: Boolean,
    private val socialFeedObserver: SocialFeedObserver
) : BaseRecyclerAdapter.BaseViewHolder(view) {
    /**
     * Assigned by bindPost or bindRepost and replaced on every rebind; reading it before the first
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var postDataModel: Post
    /**
     * Read once from UserSession when the holder is built. It holds the signed-in user's id and is
     * compared against post owners to decide own-post behaviour: hidden follow buttons, menu
     * contents and campaign rules.
     */
    var postOwnerId: Long = UserSession.getCurrentUserId()
        private set
    /**
     * Built in init from the row's gem icon, rate count text and five diamond views, and reused
     * across every rebind of this holder.
     */
    var gemRatingBar: GemRatingBar
        private set

    init {
        // The container height is the recycler height minus twice this dimension, e.g. 2000 px
        // minus 2 × 56 px gives 1888 px. It is null when the observer has no recycler view, and
        // the !! below throws in that case if the layout contains feedCON.
        val navigationBar =
            socialFeedObserver.getContext().resources.getDimensionPixelSize(R.dimen.default_dimen)
        val recyclerView = socialFeedObserver.getRecyclerView()
        val containerHeight = recyclerView?.height?.minus(navigationBar * 2)

        view.findViewById<FeedContainer>(R.id.feedCON)?.let { container ->
            container.setParentHeight(containerHeight!!)
        }
        // The minimum height comes from a dimension resource, while the maximum is the
        // MATCH_PARENT layout constant.
        view.findViewById<FeedContent>(R.id.view_feed_content).setMinHeight(getContext().resources.getDimensionPixelSize(R.dimen.feed_container_initial_size))
        view.findViewById<FeedContent>(R.id.view_feed_content).setMaxHeight(WindowManager.LayoutParams.MATCH_PARENT)

        // The five diamond views are passed in a fixed order alongside the collected-gem icon and
        // the rate count text. The rating bar drives all of them.
        gemRatingBar = GemRatingBar(
            getContext(),
            view.findViewById<ImageView>(R.id.iv_collected_gem),
            view.findViewById<TextView>(R.id.tv_rate_count),
            arrayOf(
                view.findViewById<ImageView>(R.id.diamond1IV),
                view.findViewById<ImageView>(R.id.diamond2IV),
                view.findViewById<ImageView>(R.id.diamond3IV),
                view.findViewById<ImageView>(R.id.diamond4IV),
                view.findViewById<ImageView>(R.id.diamond5IV)
            )
        )

        // These steps wire listeners only once per holder. They bind no post data, so the
        // listeners look up postDataModel lazily at click time.
        setupContentType()
        setupClicks()
        setupFeedContent()
        setupRepostAndNewOwner()

        // The transition name matches the "feedContent" name that getSharedElements pairs with the
        // card for the detail screen transition.
        view.findViewById<FeedContainer>(R.id.feedCON)?.transitionName = "feedContent"
    }

    private fun getContext(): Context {
        return socialFeedObserver.getContext()
    }

    /**
     * An unrecognised type leaves FeedContent's own default content type in place, and bindContent
     * then binds no media for it.
     */
    private fun setupContentType() {
        when (type) {
            "slider" -> showSliderContent()
            "image" -> showImageContent()
            "video" -> showVideoContent()
        }
    }

    private fun showSliderContent() {
        view.findViewById<FeedContent>(R.id.view_feed_content)
            .setContentType(FeedContent.ContentType.SLIDER)
    }

    private fun showImageContent() {
        view.findViewById<FeedContent>(R.id.view_feed_content)
            .setContentType(FeedContent.ContentType.IMAGE)
    }

    private fun showVideoContent() {
        view.findViewById<FeedContent>(R.id.view_feed_content)
            .setContentType(FeedContent.ContentType.VIDEO)
    }

    /**
     * A non-zero parentId marks a repost, so the parent id is returned. For example, parentId 42
     * with id 99 gives 42, and parentId 0 gives the post's own id.
     */
    private fun getRootPostId(): Long {
        return postDataModel.let { if (it.parentId != 0L) it.parentId else it.id }
    }

    /**
     * Picks one of two argument sets for decode depending on whether the post owner is the current
     * user, so the two cases yield different texts. Each argument is derived from platform
     * readings. The decoded text is interned, and every "{postId}" placeholder in it is replaced
     * with the root post id.
     */
    private fun buildRepostText(): String {
        val length: Int
        val offset: Int
        val key: Int
        if (postDataModel.owner.id == postOwnerId) {
            length = 41 - SystemClock.elapsedRealtime().compareTo(0L)
            offset = 1 - SystemClock.uptimeMillis().compareTo(0L)
            key = 43720 - (ViewConfiguration.getFadingEdgeLength() shr 16)
        } else {
            length = 88 - AndroidCharacter.getMirror('0').code
            offset = 40 - (Process.myPid() shr 22)
            key = ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1
        }
        return decode(length, offset, key.toChar()).intern()
            .replace("{postId}", getRootPostId().toString(), false)
    }

    /**
     * throttleFirst passes the first click and drops any further clicks inside the window: 400 ms
     * for comments, 20 ms for the menu, avatar, name and ultra rate, and 10 ms for the rate list
     * and location. The repost button uses onSingleClick instead.
     */
    private fun setupClicks() {
        view.findViewById<LinearLayout>(R.id.commentCON).clicks().throttleFirst(
            400,
            TimeUnit.MILLISECONDS
        ).subscribe {
            openComments()
        }

        view.findViewById<LinearLayout>(R.id.repostLinearLayout).onSingleClick {
            onRepostClicked()
        }

        view.findViewById<ImageView>(R.id.postMenuBTN).clicks().throttleFirst(
            20,
            TimeUnit.MILLISECONDS
        ).subscribe {
            // For the original owner's menu, actions target the root post id.
            // setupRepostAndNewOwner wires a separate menu for the new owner of a repost.
            showPostMenu(postDataModel.owner.id, getRootPostId())
        }

        view.findViewById<CircleImageView>(R.id.avatarCIV).clicks().throttleFirst(
            20,
            TimeUnit.MILLISECONDS
        ).subscribe {
            // The tapped avatar view is passed along so that the moments loader receives it
            // together with this holder.
            openMomentsOrProfile(postDataModel.owner, view.findViewById<CircleImageView>(R.id.avatarCIV))
        }

        view.findViewById<TextView>(R.id.nameTXT).clicks().throttleFirst(
            20,
            TimeUnit.MILLISECONDS
        ).subscribe {
            Navigator.openProfile(getContext(), postDataModel.owner)
        }

        view.findViewById<UltraRateButton>(R.id.ll_ultra_rate_con).clicks().throttleFirst(
            20,
            TimeUnit.MILLISECONDS
        ).subscribe {
            sendUltraRate(postDataModel.owner)
        }

        view.findViewById<LinearLayout>(R.id.ll_rate_count_con).clicks().throttleFirst(
            10,
            TimeUnit.MILLISECONDS
        ).subscribe {
            openRateList()
        }

        view.findViewById<TextView>(R.id.locationTXT).clicks().throttleFirst(
            10,
            TimeUnit.MILLISECONDS
        ).subscribe {
            // A post without a location opens the place screen with an empty Location, which
            // openLocation fills with zero and empty-string defaults.
            openLocation(postDataModel.location ?: Location())
        }
    }

    /**
     * Tapping the media opens the detail screen collapsed, and the rate listener handles each gem
     * selection.
     */
    private fun setupFeedContent() {

        val feedClickListener = object : FeedContent.OnFeedClickListener {
            override fun onFeedClick() {
                openPostDetail(false)
            }
        }

        view.findViewById<FeedContent>(R.id.view_feed_content)?.setOnFeedClickListener(feedClickListener)

        gemRatingBar.setOnRateListener(object : GemRatingBar.HideCampaignPopUpAction() {
            override fun onRateSelected(rate: Int) {
                // A rate is sent only when the wallet is activated. Otherwise the wallet
                // activation flow starts, unless the activity is already finishing. The context
                // must be an AppCompatActivity, or the cast throws.
                if (WalletManager().getWallet().isWalletActivated) {
                    postDataModel.rateSent = rate
                    // This is the campaign path, for campaign posts owned by someone else while
                    // campaigns are enabled. It plays the reward animation, sends the campaign id
                    // and type (empty strings when the post has no campaign) and disables further
                    // rating for this binding.
                    if ((FeatureFlags.isCampaignEnabled() == true)
                        && postDataModel.hasCampaign
                        && postDataModel.owner.id != postOwnerId
                    ) {
                        val rewardAmount = CampaignPostUtils.getRewardAmount(postDataModel)
                        view.findViewById<CampaignRateAnimationView>(R.id.campaignRateAnimationView).visibility =
                            View.VISIBLE
                        view.findViewById<CampaignRateAnimationView>(R.id.campaignRateAnimationView)
                            .show(rewardAmount)
                        val campaignId = postDataModel.campaign?.id ?: ""
                        val campaignType = postDataModel.campaign?.type ?: ""
                        RateHandler.onRatePost?.invoke(
                            getRootPostId(),
                            rate,
                            postDataModel.owner.id,
                            campaignId,
                            campaignType,
                            CampaignRateCompleteAction.INSTANCE
                        )
                        postDataModel.videoWasViewed = true
                        gemRatingBar.setRateEnabled(false)
                    } else {
                        // For ordinary posts, the campaign id and type are sent as null with the
                        // plain completion action. If RateHandler.onRatePost is unset, no request
                        // is made.
                        RateHandler.onRatePost?.invoke(
                            getRootPostId(),
                            rate,
                            postDataModel.owner.id,
                            null,
                            null,
                            RateCompleteAction.INSTANCE
                        )
                    }
                    // Both paths record the root id as rated in CampaignPrefs, so a later bind
                    // locks rating, and then report the owner id and the rate to the observer.
                    markPostRated(getRootPostId())
                    socialFeedObserver.onRateSent(postDataModel.owner.id.toString(), rate)
                } else if (!(getContext() as AppCompatActivity).isFinishing) {
                    WalletActivationFlow.start(getActivity())
                }
            }
        })
    }

    /**
     * Post ids are stored in CampaignPrefs as decimal strings, e.g. 42 becomes "42". A new
     * CampaignPrefs is created on every call.
     */
    fun markVideoWatched(postId: Long) {
        CampaignPrefs(getContext()).addViewedVideo(postId.toString())
    }

    /**
     * Scans the stored list for an exact string match, so "42" does not match "420".
     */
    fun isVideoWatched(postId: Long): Boolean {
        return CampaignPrefs(getContext()).getViewedVideos().any { it == postId.toString() }
    }

    fun markPostRated(postId: Long) {
        CampaignPrefs(getContext()).addRatedPost(postId.toString())
    }

    /**
     * This is the counterpart of markPostRated. bindContent uses it to lock the rating bar when a
     * post has already been rated.
     */
    fun isPostRated(postId: Long): Boolean {
        return CampaignPrefs(getContext()).getRatedPosts().any { it == postId.toString() }
    }

    /**
     * These views exist only in repost layouts. The safe-call lookups let plain post layouts skip
     * them without failing.
     */
    private fun setupRepostAndNewOwner() {
        view.findViewById<CircleImageView>(R.id.newOwnerAvatarCIV)?.onSingleClick {
            openMomentsOrProfile(
                postDataModel.newOwner,
                view.findViewById<CircleImageView>(R.id.newOwnerAvatarCIV)
            )
        }

        view.findViewById<TextView>(R.id.newOwnerNameTXT)?.onSingleClick {
            Navigator.openProfile(getContext(), postDataModel.newOwner)
        }

        view.findViewById<ImageView>(R.id.newPostMenuBTN)?.onSingleClick {
            // The new owner's menu targets postDataModel.id, not the root id that the original
            // owner's menu uses.
            showPostMenu(postDataModel.newOwner.id, postDataModel.id)
        }
    }

    /**
     * The cast assumes the observer's context is an AppCompatActivity. Every dialog shown by this
     * holder needs its supportFragmentManager.
     */
    private fun getActivity(): AppCompatActivity {
        return socialFeedObserver.getContext() as AppCompatActivity
    }

    /**
     * Opens the comments sheet for the root post. The listener keeps the row in sync: a user
     * update refreshes the follow button, and count changes arrive as deltas, e.g. 10 plus 1 shows
     * "11" through CountFormatter.
     */
    private fun openComments() {
        val commentListBottomSheet = CommentsDialog.newInstance(
            getRootPostId(), postDataModel.commentCount, postDataModel.owner,
            object : CommentsDialog.Listener {
                override fun onUserUpdated(postId: Long, userDataModel: User) {
                    view.findViewById<LykaFollowUserButton>(R.id.followUserButton).setUser(
                        userDataModel
                    )
                }

                override fun onCommentCountChanged(postId: Long, count: Int) {
                    postDataModel.commentCount = postDataModel.commentCount + count
                    view.findViewById<TextView>(R.id.commentTXT).text =
                        CountFormatter.formatCount(postDataModel.commentCount.toFloat())
                }
            })
        commentListBottomSheet.show(
            getActivity().supportFragmentManager,
            CommentsDialog.TAG
        )
    }

    /**
     * If the post has any reposts, the list of reposts opens first. A post with zero reposts goes
     * straight to the share sheet.
     */
    private fun onRepostClicked() {
        if (postDataModel.rePostCount > 0) {
            showRepostList()
        } else {
            showRepostDialog()
        }
    }

    /**
     * The count callback replaces the stored repost count with the absolute value it receives. The
     * second callback opens the share sheet from within the list.
     */
    private fun showRepostList() {
        if (!getActivity().isFinishing) {
            RepostsDialog.newInstance(
                getRootPostId(),
                postDataModel.rePostCount,
                { count: Int ->
                    postDataModel.rePostCount = count
                    updateRepostCount(postDataModel.rePostCount)
                },
                { showRepostDialog() }
            ).show(getActivity().supportFragmentManager, RepostsDialog.TAG)
        }
    }

    /**
     * Unlike the list dialog, the share sheet reports a delta, which is added to the stored count.
     * The Post overload of onRepost is ignored here.
     */
    private fun showRepostDialog() {
        if (!getActivity().isFinishing) {
            SharePostBottomSheetFragment.newInstance(
                getRootPostId(),
                buildRepostText(),
                object : SharePostBottomSheetFragment.OnRepostListener {
                    override fun onRepost(postId: Long, count: Int) {
                        postDataModel.rePostCount = postDataModel.rePostCount + count
                        updateRepostCount(postDataModel.rePostCount)
                    }

                    override fun onRepost(postDataModel: Post) {
                    }
                }
            ).show(getActivity().supportFragmentManager, SharePostBottomSheetFragment.tag())
        }
    }

    /**
     * The numeric item ids form the contract with the selection handler below: 1 edit, 2 delete, 3
     * hide, 4 report, 5 display highlights, 6 remove highlights. Someone else's post gets hide and
     * report only.
     */
    private fun showPostMenu(ownerId: Long, postId: Long) {
        if (getActivity().isFinishing) {
            return
        }
        val options = ArrayList<PopupMenuItem>()
        if (postOwnerId != ownerId) {
            val hideOption = PopupMenuItem(3, ResourceProvider.getString(R.string.menu_hide))
            hideOption.setIcon(R.drawable.icon_popup_hide)
            hideOption.setIconTint(R.color.solid_black)
            hideOption.setTextColor(R.color.solid_black)
            options.add(hideOption)
            val reportOption = PopupMenuItem(4, ResourceProvider.getString(R.string.menu_report))
            reportOption.setIcon(R.drawable.icon_popup_report)
            reportOption.setTextColor(R.color.red)
            options.add(reportOption)
        } else {
            // When highlighting is not allowed, highlight is cleared on the Post itself, so
            // neither highlight option appears and the cleared value stays on the model.
            if (!canHighlight) {
                postDataModel.highlight = null
            }
            // true offers removal (id 6), false offers display (id 5), and null offers neither.
            // Edit and delete are always added for the owner.
            val highlight = postDataModel.highlight
            if (highlight == true) {
                val removeOption = PopupMenuItem(6, ResourceProvider.getString(R.string.menu_remove_highlights))
                removeOption.setIcon(R.drawable.icon_remove_highlights)
                removeOption.setIconTint(R.color.red)
                removeOption.setTextColor(R.color.red)
                options.add(removeOption)
            } else if (highlight == false) {
                val displayOption = PopupMenuItem(5, ResourceProvider.getString(R.string.menu_display_highlights))
                displayOption.setIcon(R.drawable.icon_popup_highlights)
                displayOption.setIconTint(R.color.solid_black)
                displayOption.setTextColor(R.color.solid_black)
                options.add(displayOption)
            }
            val editOption = PopupMenuItem(1, ResourceProvider.getString(R.string.menu_edit_post))
            editOption.setIcon(R.drawable.icon_popup_edit)
            editOption.setIconTint(R.color.solid_black)
            editOption.setTextColor(R.color.solid_black)
            options.add(editOption)
            val deleteOption = PopupMenuItem(2, ResourceProvider.getString(R.string.menu_delete_post))
            deleteOption.setIcon(R.drawable.icon_popup_delete)
            deleteOption.setTextColor(R.color.red)
            options.add(deleteOption)
        }
        val optionsSheet = OptionsBottomSheetDialog.newInstance()
        optionsSheet.setItems(options)
        // The postId captured by showPostMenu is used, so a new owner's menu acts on
        // postDataModel.id, while the original owner's menu acts on the root id.
        optionsSheet.setOnItemSelectedListener { optionId: Int ->
            when (optionId) {
                1 -> editPost()
                2 -> confirmDelete(postId)
                3 -> confirmHide(postId)
                4 -> confirmReport(postId)
                5 -> displayHighlights(postId)
                6 -> confirmRemoveHighlight(postId)
            }
        }
        optionsSheet.showDialog(getActivity().supportFragmentManager)
    }

    private fun editPost() {
        // Passes the whole bound Post and this holder's type string to the editor.
        Navigator.editPost(getContext(), postDataModel, type)
    }

    /**
     * Each confirmation dialog is shown only while the activity is alive. The confirm action calls
     * the matching RateHandler callback, and nothing happens if that callback is unset.
     */
    private fun confirmDelete(postId: Long) {
        if (!getActivity().isFinishing) {
            val dialog = ConfirmationDialog.newInstance()
            dialog.setTitle("Are you sure you want to delete this post?")
            dialog.setMessage("You cannot recover this post")
            dialog.setPositiveText("Delete")
            dialog.setOnConfirm { RateHandler.onDeletePost?.invoke(postId) }
            dialog.show(getActivity().supportFragmentManager)
        }
    }

    private fun confirmHide(postId: Long) {
        if (!getActivity().isFinishing) {
            val dialog = ConfirmationDialog.newInstance()
            dialog.setTitle("Are you sure you want to hide this post?")
            dialog.setMessage("You can unhide this post in the settings if you change your mind")
            dialog.setPositiveText("Hide")
            dialog.setOnConfirm { RateHandler.onHidePost?.invoke(postId) }
            dialog.show(getActivity().supportFragmentManager)
        }
    }

    private fun confirmReport(postId: Long) {
        if (!getActivity().isFinishing) {
            val dialog = ConfirmationDialog.newInstance()
            dialog.setTitle("Are you sure you want to report this post?")
            dialog.setMessage("You can remove this in your report list in settings")
            dialog.setPositiveText("Report")
            dialog.setOnConfirm { RateHandler.onReportPost?.invoke(postId) }
            dialog.show(getActivity().supportFragmentManager)
        }
    }

    /**
     * Texts come from string resources, with empty-string fallbacks. The confirm action is the
     * shared RemoveHighlightAction instance, which receives no post id from this method.
     */
    private fun confirmRemoveHighlight(postId: Long) {
        val dialog = ConfirmationDialog.newInstance()
        dialog.setTitle(itemView.resources.getString(R.string.highlight_remove_title) ?: "")
        dialog.setMessage(itemView.resources?.getString(R.string.highlight_remove_description) ?: "")
        dialog.setPositiveText(itemView.resources?.getString(R.string.highlight_remove_yes) ?: "")
        dialog.setNegativeText(itemView.resources?.getString(R.string.highlight_remove_cancel) ?: "")
        dialog.setOnConfirmListener(RemoveHighlightAction.INSTANCE)
        dialog.show(getActivity().supportFragmentManager)
    }

    private fun displayHighlights(postId: Long) {
        // This menu option performs no action.
    }

    /**
     * videoWasViewed starts false only for someone else's video post. Own posts and non-video
     * posts start as viewed, so the video-watch gate in bindSingleMedia never blocks them.
     */
    fun bindPost(postEntity: Post) {
        postDataModel = postEntity
        postDataModel.videoWasViewed = !(postDataModel.owner.id != postOwnerId && type == "video")
        val owner = postEntity.owner
        // The moments ring is hidden only when momentIds is an empty list; a null list leaves the
        // ring visible.
        view.findViewById<ImageView>(R.id.ringIV).visibility =
            if (owner.momentIds?.isEmpty() == true) View.GONE else View.VISIBLE
        bindOwner(owner)
        setFollowButtonVisibility(owner.id == postOwnerId, owner.isFollowing)
        bindContent(postEntity)
    }

    /**
     * A repost binds the original owner through bindOwner and the reposting user through
     * bindNewOwner, and hides the repost's own text when it is empty.
     */
    fun bindRepost(postEntity: Post) {
        postDataModel = postEntity

        val owner = postEntity.owner
        val newOwner = postEntity.newOwner
        val isOwner = owner.id == postOwnerId

        view.findViewById<ImageView>(R.id.newOwnerRingIV).visibility =
            if (newOwner.momentIds.isNullOrEmpty()) View.GONE else View.VISIBLE

        view.findViewById<TextView>(R.id.newContentTXT).text = postEntity.newContent

        view.findViewById<TextView>(R.id.newContentTXT).visibility =
            if (view.findViewById<TextView>(R.id.newContentTXT).text == "") View.GONE else View.VISIBLE

        bindOwner(owner)
        setFollowButtonVisibility(isOwner, owner.isFollowing)

        bindNewOwner(newOwner)

        bindContent(postEntity)
    }

    /**
     * The lookup is nullable, so a layout without a follow button is left as it is.
     */
    private fun setFollowButtonVisibility(isOwner: Boolean, isFollowing: Boolean) {
        val lykaFollowUserButton = view.findViewById(R.id.followUserButton) as LykaFollowUserButton?
        if (lykaFollowUserButton != null) {
            lykaFollowUserButton.visibility = if (isOwner) View.GONE else View.VISIBLE
        }
    }

    /**
     * canOpen stays false when no app config is loaded or the buy-gem setting is hidden, and the
     * dialog receives that flag. The analytics event is logged before the dialog opens.
     */
    private fun sendUltraRate(user: User) {
        val ultraRateUser = UltraRateUserMapper.map(user)
        val appSettings = AppConfig.current()

        var canOpen = false

        if (appSettings != null) {
            canOpen = !VisibilityRules.isHidden(appSettings.getSettings(appSettings.buyGemVisibility))
        }

        AnalyticsLogger(getContext()).logEvent(AnalyticsEvent.ULTRA_RATE_POST, "SendUltraRateDialog")
        SendUltraRateDialog.show(
            getActivity().supportFragmentManager,
            getRootPostId(),
            canOpen,
            ultraRateUser,
            object : SendUltraRateDialog.Listener {
                // A shortage of gems starts the gem purchase flow, whatever amount the dialog
                // reports.
                override fun onInsufficientGems(amount: Double?) {
                    GemPurchaseHandler(getActivity()).startPurchase()
                }

                override fun onReceiverClicked(receiver: UltraRateUser) {
                    Navigator.openProfile(getContext(), postDataModel.owner)
                }

                // After a send, the observer is told first. The rate count is then refreshed from
                // postDataModel.rateCount, which this holder does not change, and the plaque
                // animation plays.
                override fun onUltraRateSent(ultraRate: UltraRate) {
                    socialFeedObserver.onUltraRateSent(postDataModel.id.toString(), ultraRate)
                    gemRatingBar.setRateCount(postDataModel.rateCount)
                    view.findViewById<RateReceiveAnimationView>(R.id.rate_receive_animation_view)
                        .apply {
                            visibility = View.VISIBLE
                            setPlaqueData(ultraRate.toUltraRatePlaque())
                            startAnimation()
                        }
                }

                override fun onDismissed() {

                }

            })
    }

    /**
     * A user with no moments opens the profile. Viewing moments requires an activated wallet;
     * otherwise the activation flow starts, unless the activity is finishing.
     */
    private fun openMomentsOrProfile(user: User, view: View) {
        if (user.momentIds.isNullOrEmpty()) {
            Navigator.openProfile(getContext(), user)
        } else {
            if (WalletManager().getWallet().isWalletActivated) {
                // The cached moments are cleared before loading, so the callback sees only this
                // user's moments.
                UserSession.getCachedMoments().clear()
                UserSession.loadMoments(user.id, MomentsLoadedCallback(view, this))
            } else if (!(getContext() as AppCompatActivity).isFinishing) {
                WalletActivationFlow.start(getActivity())
            }
        }
    }

    /**
     * The current user's own follow button is hidden and never given a user. For other users, the
     * fragment manager is set before setUser.
     */
    private fun bindOwner(user: User) {
        view.findViewById<CircleImageView>(R.id.avatarCIV)
            .loadImage(user.profilePictureUrl)
        view.findViewById<TextView>(R.id.nameTXT).bind(user.isVerified, user.isMerchant, user.username)
        val isCurrentUser = user.id == postOwnerId
        val lykaFollowUserButton =
            view.findViewById<LykaFollowUserButton>(R.id.followUserButton)
        lykaFollowUserButton.visibility = if (isCurrentUser) View.GONE else View.VISIBLE
        if (!isCurrentUser) {
            lykaFollowUserButton
                .setFragmentManager((getContext() as AppCompatActivity).supportFragmentManager)
            lykaFollowUserButton.setUser(user)
        }
    }

    /**
     * The displayed total adds rates the bar still holds as pending, e.g. a stored rateCount of 12
     * plus 1 pending gives 13.
     */
    private fun openRateList() {
        if (getActivity().isFinishing) {
            return
        }
        PostLikeDialogFragment.newInstance(
            getRootPostId(),
            postDataModel.rateCount + gemRatingBar.getPendingRateCount()
        ).show(getActivity().supportFragmentManager, PostLikeDialogFragment.tag())
    }

    /**
     * These lookups are non-null, so any layout bound through bindRepost must contain the
     * new-owner avatar, name and follow button.
     */
    private fun bindNewOwner(user: User) {
        view.findViewById<CircleImageView>(R.id.newOwnerAvatarCIV)
            .loadImage(user.profilePictureUrl)
        view.findViewById<TextView>(R.id.newOwnerNameTXT).bind(user.isVerified, user.isMerchant, user.username)

        val isCurrentUser = user.id == postOwnerId
        val lykaFollowUserButton =
            view.findViewById<LykaFollowUserButton>(R.id.newOwnerFollowUserButton)
        lykaFollowUserButton.visibility = if (isCurrentUser) View.GONE else View.VISIBLE
        if (!isCurrentUser) {
            lykaFollowUserButton.setFragmentManager((getContext() as AppCompatActivity).supportFragmentManager)
            lykaFollowUserButton.setUser(user)
        }
    }

    /**
     * A missing id becomes 0L and a missing name or address becomes an empty string. The map image
     * URL is built at a fixed 1200 × 800 size.
     */
    private fun openLocation(location: Location) {
        Navigator.openPlace(
            getContext(),
            PlaceDataModel(
                id = location.id ?: 0L,
                name = location.name ?: "",
                address = location.address ?: "",
                imageUrl = MapUrlBuilder.build(1200, 800),
                latitude = location.latitude,
                longitude = location.longitude
            )
        )
    }

    /**
     * expanded is true when the description's "more" label is tapped and false when the media is
     * tapped.
     */
    private fun openPostDetail(expanded: Boolean) {
        Navigator.openPostDetail(
            getActivity(),
            getRootPostId(),
            type,
            postDataModel,
            getSharedElements().toTypedArray(),
            expanded
        )
    }

    /**
     * The card, rate, comment and repost containers are always shared. Title and description are
     * shared only when they show text.
     */
    private fun getSharedElements(): ArrayList<Pair<View, String>> {
        val listOfPairs = ArrayList<Pair<View, String>>()

        listOfPairs.add(Pair(view.findViewById<CardView>(R.id.feedContentParent), "feedContent"))
        listOfPairs.add(Pair(view.findViewById<LinearLayout>(R.id.ll_rate_count_con), "rateContainer"))
        listOfPairs.add(Pair(view.findViewById<LinearLayout>(R.id.commentCON), "commentContainer"))
        listOfPairs.add(
            Pair(
                view.findViewById<LinearLayout>(R.id.repostLinearLayout),
                "rePostContainer"
            )
        )

        val titleView = view.findViewById<TextView>(R.id.titleTXT)
        if (titleView.text.isNotEmpty()) {
            listOfPairs.add(Pair(titleView, "title"))
        }
        val descriptionView = view.findViewById<TextView>(R.id.descriptionTXT)
        if (descriptionView.text.isNotEmpty()) {
            listOfPairs.add(Pair(descriptionView, "description"))
        }

        // The diamonds join the transition only while rateSent is 0, which means rating is still
        // open. They are paired with empty transition names.
        if (postDataModel.rateSent == 0) {
            listOfPairs.add(Pair(view.findViewById<ImageView>(R.id.diamond1IV), ""))
            listOfPairs.add(Pair(view.findViewById<ImageView>(R.id.diamond2IV), ""))
            listOfPairs.add(Pair(view.findViewById<ImageView>(R.id.diamond3IV), ""))
            listOfPairs.add(Pair(view.findViewById<ImageView>(R.id.diamond4IV), ""))
            listOfPairs.add(Pair(view.findViewById<ImageView>(R.id.diamond5IV), ""))
        }

        return listOfPairs
    }

    /**
     * A count of zero shows the share label instead of "0"; any other count is formatted by
     * CountFormatter.
     */
    private fun updateRepostCount(count: Int) {
        view.findViewById<TextView>(R.id.tv_repost_count).text =
            if (count == 0) ResourceProvider.getString(R.string.home_share) else CountFormatter.formatCount(count.toFloat())
    }

    /**
     * Each media item becomes a FeedContent.Content, and a missing media type defaults to "image".
     */
    private fun bindSlider(list: List<MediaContent>) {
        val arrayList = ArrayList<FeedContent.Content>()
        list.forEach { media ->
            arrayList.add(
                FeedContent.Content().apply {
                    url = media.path
                    mediaType = media.type ?: "image"
                    width = media.width
                    height = media.height
                }
            )
        }
        view.findViewById<FeedContent>(R.id.view_feed_content).setData(arrayList)
    }

    /**
     * first() would throw on an empty list. bindContent prevents this by inserting a placeholder
     * MediaContent before calling here.
     */
    private fun bindSingleMedia(list: List<MediaContent>, isCampaignPost: Boolean) {
        val content = list.first()
        // Streaming videos play from streamingUrl, and all other media from path. The thumbnail
        // falls back from the video thumbnail to the clip URL and then to the path.
        val mediaUrl =
            if (content.type == "video" && content.isStreaming) content.streamingUrl else content.path
        AppLogger.debug("post:", "type: " + content.type + " path: " + mediaUrl)
        val feedItem = FeedContent.Content()
        feedItem.url = ((mediaUrl ?: "").toMediaUrl())
        feedItem.thumbnailUrl = (content.videoThumbnailUrl ?: content.videoClipUrl ?: content.path)
        feedItem.mediaType = (content.type ?: "image")
        feedItem.width = (content.width)
        feedItem.height = (content.height)
        // For another user's campaign video, the item is pinned when isCampaignPost is true, the
        // gold gem icon is shown and rating is decided when playback finishes.
        if (content.type == "video"
            && (FeatureFlags.isCampaignEnabled() == true)
            && postDataModel.hasCampaign
            && postDataModel.owner.id != postOwnerId
        ) {
            feedItem.pinned = isCampaignPost
            // This is read once at bind time. A watch recorded later in the same binding is seen
            // through postDataModel.videoWasViewed instead.
            val videoWatched = isVideoWatched(getRootPostId())
            gemRatingBar.setGemIcon(R.drawable.icon_gem_selected_gold)
            // When playback finishes there are three cases. On the first required full view, the
            // reward popup may show and the watch is stored in memory and in prefs. If the post
            // has not been rated yet, rating is enabled when canRate allows it. If the post is
            // already rated, the bar stays disabled.
            feedItem.onFinished = {
                if (!postDataModel.videoWasViewed && !videoWatched
                    && CampaignPostUtils.requiresVideoView(postDataModel)
                ) {
                    if (o.CampaignPrefs.canShowWatchPromotedVideoPopup()) {
                        itemView.findViewById<CardView>(R.id.campaignPopUpContainerFrameLayout).visibility =
                            View.VISIBLE
                        CampaignVideoWatchedPopup.show(
                            getContext(),
                            itemView.findViewById<CardView>(R.id.campaignPopUpContainerFrameLayout),
                            CampaignPostUtils.getRewardAmount(postDataModel),
                        ) {
                            itemView.findViewById<CardView>(R.id.campaignPopUpContainerFrameLayout).visibility = View.GONE
                        }
                    }
                    postDataModel.videoWasViewed = true
                    markVideoWatched(getRootPostId())
                    gemRatingBar.setRateEnabled(CampaignPostUtils.canRate(postDataModel))
                } else if (!isPostRated(getRootPostId())) {
                    postDataModel.videoWasViewed = true
                    gemRatingBar.setRateEnabled(CampaignPostUtils.canRate(postDataModel))
                } else {
                    gemRatingBar.setRateEnabled(false)
                }
            }
            feedItem.forceDisabled = true
        }
        // The sound button is optional inside FeedContent, so its click is wired only when it
        // exists.
        view.findViewById<FeedContent>(R.id.view_feed_content).setData(feedItem)
        val soundButton = view.findViewById<FeedContent>(R.id.view_feed_content)
            .findViewById<ImageView?>(R.id.soundBTN)
        soundButton?.onSingleClick {
            socialFeedObserver.onSoundClicked()
        }
    }

    /**
     * Called by both bind methods to fill text, counts, the rating state, the ultra rate button,
     * media and campaign decoration.
     */
    private fun bindContent(post: Post) {
        view.findViewById<TextView>(R.id.locationTXT).apply {
            // Location is shown only when it has a non-empty name.
            visibility = if (post.location?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = post.location?.name
        }

        view.findViewById<TextView>(R.id.titleTXT).text = post.title
        view.findViewById<TextView>(R.id.tv_rate_count).text =
            ResourceProvider.getString(R.string.social_default_rate)
        // Tapping the read-more label opens the detail screen expanded, unlike a tap on the media.
        ReadMoreOption.Builder(getContext())
            .textLength(2, 1)
            .moreLabel(" more")
            .labelColor(ContextCompat.getColor(getContext(), R.color.text_hint))
            .onMoreClick { openPostDetail(true) }
            .build()
            .addReadMoreTo(view.findViewById<TextView>(R.id.descriptionTXT), post.content)
        updateCommentCount(post.commentCount)

        updateRepostCount(post.rePostCount)
        bindUltraRate(post)

        // These visibility checks run after the text is set, so an empty title or description
        // collapses its view.
        view.findViewById<TextView>(R.id.titleTXT).visibility =
            if (view.findViewById<TextView>(R.id.titleTXT).text == "") View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.descriptionTXT).visibility =
            if (view.findViewById<TextView>(R.id.descriptionTXT).text == "") View.GONE else View.VISIBLE

        // This is the same campaign test used in onRateSelected and bindSingleMedia: campaigns
        // enabled, the post has a campaign, and the owner is someone else.
        val isCampaignPost = (FeatureFlags.isCampaignEnabled() == true)
            && post.hasCampaign
            && postDataModel.owner.id != postOwnerId
        // A positive rateSent from the server is recorded in prefs before the lock is computed, so
        // it counts as rated on later binds as well.
        if (postDataModel.rateSent > 0) {
            markPostRated(postDataModel.id)
        }
        // -1 locks rating and 0 leaves it open. For campaigns, && binds tighter than ||, so rating
        // is locked when the post is already rated or rewarded, or when it is a video that needs a
        // watch not yet made. For example, an unrated video needing a view and not yet watched
        // gives -1.
        val rateSent: Int
        if (isCampaignPost) {
            gemRatingBar.setGemIcon(R.drawable.icon_gem_selected_gold)
            val alreadyRated = postDataModel.campaign?.isRewarded == true || isPostRated(postDataModel.id)
            rateSent = if (alreadyRated || type == "video"
                && CampaignPostUtils.requiresVideoView(postDataModel) && !isVideoWatched(post.id)
            ) -1 else 0
        } else {
            gemRatingBar.setGemIcon(R.drawable.icon_gem_selected)
            // For ordinary posts, rating is locked when prefs hold the id or the server reports a
            // sent rate. A positive rateSent is then overwritten with -1 on the model.
            rateSent = if (isPostRated(post.id) || post.rateSent > 0) -1 else 0
        }
        postDataModel.rateSent = rateSent
        gemRatingBar.setRate(rateSent)
        gemRatingBar.setRateCount(post.rateCount)

        val feedContentView = view.findViewById<FeedContent>(R.id.view_feed_content)
        feedContentView.feedId = post.id

        // When no app config is loaded, the ultra rate button keeps whatever visibility it had.
        // Otherwise it shows only on other users' posts, with the wallet country flag.
        val ultraRateSettings = AppConfig.current()
        if (ultraRateSettings != null) {
            if (!VisibilityRules.isHidden(ultraRateSettings.getSettings(ultraRateSettings.ultraRateVisibility))) {
                view.findViewById<UltraRateButton>(R.id.ll_ultra_rate_con).visibility =
                    if (post.owner.id != postOwnerId) View.VISIBLE else View.GONE
                view.findViewById<UltraRateButton>(R.id.ll_ultra_rate_con)
                    .setWalletCountryFlag(CountryList.flagUrl(PreferencesStore.readWalletCountryCode()))
            } else {
                view.findViewById<UltraRateButton>(R.id.ll_ultra_rate_con).hide()
            }
        }

        // An empty media list is replaced on the Post itself by one default MediaContent, so
        // bindSingleMedia always has a first element.
        if (post.postMedia.isEmpty()) {
            post.postMedia = listOf(MediaContent())
        }
        when (type) {
            "slider" -> bindSlider(post.postMedia)
            "image", "video" -> bindSingleMedia(post.postMedia, isCampaignPost)
        }

        // The promotion header appears only on the current user's own posts, and only while both
        // campaign visibility settings are shown. A missing session user id counts as not own.
        if ((FeatureFlags.isCampaignEnabled() == true)) {
            val campaignSettings = AppConfig.current()
            if (campaignSettings != null
                && VisibilityRules.isShown(campaignSettings.getSettings(campaignSettings.campaignsGoldGiverVisibility))
                && VisibilityRules.isShown(campaignSettings.getSettings(campaignSettings.campaignsCreatePostAdVisibility))
            ) {
                val userId = SessionManager.getSession()?.getUserInfo()?.id
                val isOwnPost = userId != null && userId.toLong() == post.owner.id
                if (isOwnPost) {
                    view.findViewById<LinearLayout>(R.id.ll_campaign_header).visibility = View.VISIBLE
                    // A promotable post gets no border and a filled "promote" button that opens
                    // campaign creation with the mapped post. An already promoted post gets a 2 dp
                    // golden border and opens its existing campaign by id.
                    if (CampaignPostUtils.isPromotable(post)) {
                        view.findViewById<ConstraintLayout>(R.id.feedParentConstraintLayout)
                            .setBackgroundResource(0)
                        view.findViewById<ConstraintLayout>(R.id.feedParentConstraintLayout)
                            .setPadding(0, 0, 0, 0)
                        view.findViewById<TextView>(R.id.tv_campaign_label).text =
                            ResourceProvider.getString(R.string.profile_post_promote_label)
                        view.findViewById<TextView>(R.id.tv_promote).text =
                            ResourceProvider.getString(R.string.profie_post_promote_now)
                        view.findViewById<TextView>(R.id.tv_promote)
                            .setBackgroundDrawableRes(R.drawable.bg_rounded_blue_small)
                        view.findViewById<TextView>(R.id.tv_promote).setTextColorValue(-1)
                        view.findViewById<TextView>(R.id.tv_promote).setOnClickListener {
                            CampaignNavigator.open(getContext(), post = PromotionMapper.fromPost(post))
                        }
                    } else {
                        view.findViewById<ConstraintLayout>(R.id.feedParentConstraintLayout)
                            .setBackgroundResource(R.drawable.campaign_golden_carousel_border)
                        view.findViewById<ConstraintLayout>(R.id.feedParentConstraintLayout)
                            .setPadding(
                                DimensionUtils.dpToPx(2f, getContext()),
                                DimensionUtils.dpToPx(2f, getContext()),
                                DimensionUtils.dpToPx(2f, getContext()),
                                DimensionUtils.dpToPx(2f, getContext())
                            )
                        view.findViewById<TextView>(R.id.tv_campaign_label).text =
                            ResourceProvider.getString(R.string.profile_post_promote_label_promoted)
                        view.findViewById<TextView>(R.id.tv_promote).text =
                            ResourceProvider.getString(R.string.profie_post_promote_now_promoted)
                        view.findViewById<TextView>(R.id.tv_promote)
                            .setBackgroundDrawableRes(R.drawable.bg_rounded_blue_outline_small)
                        view.findViewById<TextView>(R.id.tv_promote).setTextColorValue(
                            ContextCompat.getColor(getContext(), com.cymevo.jpegmini.R.color.colorPrimary)
                        )
                        view.findViewById<TextView>(R.id.tv_promote).setOnClickListener {
                            CampaignNavigator.open(itemView.context, campaignId = post.campaign?.id)
                        }
                    }
                } else {
                    view.findViewById<LinearLayout>(R.id.ll_campaign_header).visibility = View.GONE
                }
            }
            // This runs after the header block, so for campaign posts the 3 dp border replaces the
            // 2 dp one. A post without a campaign has its border and padding reset here, whatever
            // the header block set.
            if (post.hasCampaign) {
                view.findViewById<FrameLayout>(R.id.campaignBadgeFrameLayout).visibility = View.VISIBLE
                view.findViewById<CardView>(R.id.feedContentParent).clipToOutline = false
                view.findViewById<TextView>(R.id.badgeTextView).text =
                    AmountFormatter.format(CampaignPostUtils.getRewardAmount(post))
                view.findViewById<CircleImageView>(R.id.countryBadgeImageView).loadCountryFlag()
                view.findViewById<ConstraintLayout>(R.id.feedParentConstraintLayout)
                    .setBackgroundResource(R.drawable.campaign_golden_carousel_border)
                view.findViewById<ConstraintLayout>(R.id.feedParentConstraintLayout)
                    .setPadding(
                        DimensionUtils.dpToPx(3f, getContext()),
                        DimensionUtils.dpToPx(3f, getContext()),
                        DimensionUtils.dpToPx(3f, getContext()),
                        DimensionUtils.dpToPx(3f, getContext())
                    )
            } else {
                view.findViewById<FrameLayout>(R.id.campaignBadgeFrameLayout).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.feedParentConstraintLayout)
                    .setBackgroundResource(0)
                view.findViewById<ConstraintLayout>(R.id.feedParentConstraintLayout)
                    .setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * A count of zero shows the comment label instead of "0"; any other count is formatted by
     * CountFormatter.
     */
    private fun updateCommentCount(count: Int) {
        if (count == 0) {
            view.findViewById<TextView>(R.id.commentTXT).text =
                ResourceProvider.getString(R.string.comment)
        } else {
            view.findViewById<TextView>(R.id.commentTXT).text = CountFormatter.formatCount(count.toFloat())
            ConstraintSet().setHorizontalWeight(2131362613, 1.0f)
        }
    }

    /**
     * A post carrying an UltraRate shows its plaque right away. Otherwise the view is set to
     * INVISIBLE, which keeps its layout space.
     */
    private fun bindUltraRate(post: Post) {
        val rateReceiveAnimationView =
            itemView.findViewById<RateReceiveAnimationView>(R.id.rate_receive_animation_view)
        post.ultraRate.let { ultraRate ->
            when (ultraRate) {
                is UltraRate -> {
                    view.findViewById<RateReceiveAnimationView>(R.id.rate_receive_animation_view).visibility =
                        View.VISIBLE
                    rateReceiveAnimationView.setPlaqueData((post.ultraRate as UltraRate).toUltraRatePlaque())
                    rateReceiveAnimationView.showPlaque()
                }
                else -> rateReceiveAnimationView.apply { visibility = View.INVISIBLE }
            }
        }
    }

    companion object {
        private val TAG: String = SocialFeedPostViewHolder::class.java.simpleName
        /**
         * These are the character table and the 64-bit multiplier that decode combines with each
         * position.
         */
        private var encodedChars: CharArray = charArrayOf()
        private var decodeKey: Long = 8370270095950008506L

        // Rebuilds an encoded string from the character table using the given length, offset and key.
        private fun decode(length: Int, offset: Int, key: Char): String {
            // The shared lock guards StringDecoder.position, which serves as the loop index, so
            // concurrent decodes cannot interleave. Character i is encodedChars[i + offset] XOR (i
            // × decodeKey) XOR key, truncated to 16 bits by toInt().toChar(). The table must hold
            // at least offset + length entries, or the index throws.
            synchronized(StringDecoder.lock) {
                val chars = CharArray(length)
                StringDecoder.position = 0
                while (StringDecoder.position < length) {
                    chars[StringDecoder.position] =
                        (encodedChars[StringDecoder.position + offset].code.toLong()
                            xor (StringDecoder.position * decodeKey)
                            xor key.code.toLong()).toInt().toChar()
                    StringDecoder.position++
                }
                return String(chars)
            }
        }
    }
}
