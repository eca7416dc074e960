/*
 * Shows a paged list of one profile's posts in a RecyclerView, with an optional loading footer row
 * after the paged items. PagedListAdapter diffs items by id and equality, and getItemViewType maps
 * each PostListItem type to a holder subclass, placing the footer from loadingState. Each
 * PostViewHolder inflates a shared post frame, plugs a type-specific content layout into it, and
 * on bind fills owner, counts, campaign and rating state before calling the subclass's
 * bindContent. User actions open dialogs or navigate, server-side changes go through
 * socialFeedObserver or RateHandler, and rated or viewed posts are remembered in CampaignPrefs. A
 * top-level decode routine rebuilds strings from a packed byte table under a shared lock.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.jakewharton.rxbinding3.view.clicks
import com.otaliastudios.zoom.ZoomImageView
import com.belsarel.R
import com.belsarel.campaigns.ui.popups.CampaignVideoWatchedPopup
import com.belsarel.campaigns.widget.CampaignRateAnimationView
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.core_lib.model.CampaignPostData
import com.belsarel.core_lib.model.Location
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.MomentId
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.getMediaPath
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import com.belsarel.lib.widget.LykaFollowUserButton
import com.belsarel.lib.widget.UntouchableChildParentLayout
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.model.UltraRateUser
import com.belsarel.ultrarate.model.toUltraRatePlaque
import com.belsarel.ultrarate.widget.RateReceiveAnimationView
import com.belsarel.ultrarate.widget.button.UltraRateButton
import app.SendUltraRateDialog
import app.WalletActivationFlow
import app.Navigator
import app.ConfirmDialog
import app.CampaignPrefs
import app.inflate
import common.VideoItem
import common.OptionsBottomSheetDialog
import core.resolveImageUrl
import common.PopupMenuItem
import de.hdodenhof.circleimageview.CircleImageView
import java.util.concurrent.TimeUnit

/**
 * Row count is the paged list size plus one when the loading footer is on, so any index at or past
 * currentList.size belongs to the footer and must never be passed to getItem.
 */
class ProfilePostsAdapter(
    val context: Context,
    val socialFeedObserver: RateEventSink
) : PagedListAdapter<PostListItem, BaseRecyclerAdapter.BaseViewHolder>(DIFF_CALLBACK) {

    /**
     * Only SHOW_LOADING adds the footer row; change it through setLoadingState so the matching
     * insert or remove notification is sent.
     */
    private var loadingState = LoadingState.HIDE_LOADING
    /**
     * Read only by showPostMenu, where false clears the post's highlight flag so no highlight
     * option appears.
     */
    var hasFooterEnabled = true

    companion object {

        val TAG = "ProfilePostsAdapter"

        /**
         * areContentsTheSame uses equals, so a post changed in place inside the same item instance
         * still compares equal; such edits show up only through the explicit notifyItemChanged
         * calls in this adapter.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PostListItem>() {
            override fun areItemsTheSame(oldItem: PostListItem, newItem: PostListItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PostListItem, newItem: PostListItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Finds rows whose post id, as a string, matches reference, stores the new UltraRate on the
     * Post and adds its amount to rateCount; for example rateCount 10 with ratingAmount 5 becomes
     * 15, and a null amount adds 0. No change notification is sent here, so the row shows the
     * values when it is next bound.
     */
    fun updateUltraRate(reference: String, ultraRate: UltraRate) {
        currentList?.forEachIndexedWhere({ it.post?.id?.toString() == reference }) { (index, _) ->
            currentList?.get(index)?.post?.let { post ->
                post.ultraRate = ultraRate
                post.rateCount += ultraRate.ratingAmount?.toInt() ?: 0
            }
        }
    }

    /**
     * Builds the list of posts in adapter order with the given post swapped in for the entry
     * carrying the same id; items without a post are dropped, and a null currentList yields an
     * empty list.
     */
    fun getPostsById(post: Post): List<Post> {
        return currentList?.map { listItem ->
            if (listItem.post?.id == post.id) {
                post
            } else {
                listItem.post
            }
        }?.filterNotNull()
            ?: emptyList()
    }

    /**
     * Filters on the list item's id, not the post's id, then keeps only items that carry a post.
     */
    fun getPostsExcluding(postId: Long): List<Post> {
        return currentList?.filter { listItem ->
            listItem.id != postId
        }
            ?.mapNotNull { it.post }
            ?: emptyList()
    }

    /**
     * Only the first row whose post id matches is updated and redrawn; when no row matches,
     * nothing happens.
     */
    fun setHighlight(postId: Long, highLight: Boolean) {
        val indexToHighlight = currentList?.indexOfFirst { listItem ->
            listItem.post?.id == postId
        } ?: -1
        if (indexToHighlight != -1) {
            currentList?.get(indexToHighlight)?.post?.highlight = highLight
            notifyItemChanged(indexToHighlight)
        }
    }

    /**
     * Returns the distinct ids of post rows in the inclusive range min..max. It returns empty when
     * min is NO_POSITION, the adapter is empty or max exceeds itemCount. Because itemCount may
     * include the footer, an index equal to the list size can occur, and getOrNull turns it into
     * null, which the type filter removes. Example: with 10 posts and min 2, max 5, indices 2, 3,
     * 4 and 5 are checked.
     */
    fun getPostIds(min: Int, max: Int): List<Long> {
        val currentSize = itemCount
        if (min == RecyclerView.NO_POSITION || currentSize == 0 || max > currentSize) {
            return listOf()
        }
        return (min..max).toList().map { index ->
            currentList?.getOrNull(
                index
            )
        }
            .filter {
                it?.type == PostListItem.Type.TYPE_POST_IMAGE ||
                        it?.type == PostListItem.Type.TYPE_POST_VIDEO ||
                        it?.type == PostListItem.Type.TYPE_POST_SLIDER
            }
            .mapNotNull { it?.id }
            .distinct()
    }

    /**
     * Each matching row is redrawn only when one of the three counts differs, so unchanged pushes
     * cause no rebind.
     */
    fun updatePostCounts(postId: Long, rateCount: Int, commentCount: Int, rePostCount: Int) {
        currentList?.forEachIndexedWhere({ it.post?.id == postId }) { (index, _) ->
            currentList?.getOrNull(index)?.let { listItem ->
                val post = listItem.post
                // When the item has no post, the null comparisons make this true, so the row is
                // still notified even though nothing is assigned.
                val shouldNotify =
                    post?.rateCount != rateCount ||
                            post?.commentCount != commentCount ||
                            post?.rePostCount != rePostCount
                AppLogger.debug(
                    TAG,
                    "updatePostCount did change: postId:$postId $shouldNotify"
                )
                if (shouldNotify) {
                    post?.rateCount = rateCount
                    post?.commentCount = commentCount
                    post?.rePostCount = rePostCount
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Example: 20 loaded posts with SHOW_LOADING gives 21, and the footer sits at position 20.
     */
    override fun getItemCount(): Int {
        val itemCount = currentList?.size ?: 0
        return when {
            hasLoadingFooter() -> itemCount + 1
            else -> itemCount
        }
    }


    /**
     * The footer takes the last position; any other position uses its item's type ordinal, and a
     * null item (a placeholder not yet loaded) yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            hasLoadingFooter() && position == itemCount - 1 -> PostListItem.Type.TYPE_LOADING.ordinal
            else -> getItem(position)?.type?.ordinal ?: -1
        }
    }

    /**
     * The three post types share item_profile_post and differ only in the content layout each
     * holder inflates; -1 and any unknown type fall through to the no-data layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseViewHolder {
        return when (viewType) {
            PostListItem.Type.TYPE_POST_IMAGE.ordinal -> ImagePostViewHolder(
                parent.inflate(
                    R.layout.item_profile_post,
                    attachRoot = false
                )
            )
            PostListItem.Type.TYPE_POST_VIDEO.ordinal -> VideoPostViewHolder(
                parent.inflate(
                    R.layout.item_profile_post,
                    attachRoot = false
                )
            )
            PostListItem.Type.TYPE_POST_SLIDER.ordinal -> SliderPostViewHolder(
                parent.inflate(
                    R.layout.item_profile_post,
                    attachRoot = false
                )
            )
            PostListItem.Type.TYPE_LOADING.ordinal -> LoadingViewHolder(
                parent.inflate(
                    R.layout.item_adapter_loading,
                    attachRoot = false
                )
            )
            else -> BaseRecyclerAdapter.BaseViewHolder(parent.inflate(R.layout.item_no_data, false))
        }
    }

    /**
     * Loading and no-data holders have nothing to bind. The range check keeps the footer position
     * away from getItem, and a null placeholder item is skipped.
     */
    override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int) {
        if (holder !is PostViewHolder)
            return
        if (position in 0 until (currentList?.size ?: 0)) {
            getItem(position)?.post?.let { holder.bindPost(it) }
        }
    }

    /*
 * LOAD STATE
 */
    fun setLoadingState(newLoadingState: LoadingState) {
        // hasLoadingFooter is read before and after the assignment because itemCount depends on
        // loadingState, and the notification must match the change in row count.
        val previousState = loadingState
        val hadFooter = hasLoadingFooter()
        loadingState = newLoadingState
        val hasFooter = hasLoadingFooter()

        if (hadFooter != hasFooter) {
            if (hadFooter) {
                // After the change itemCount no longer counts the footer, so the footer's old
                // position equals the new itemCount, which is the list size.
                notifyItemRemoved(itemCount)
            } else {
                // itemCount now includes the footer, so the footer sits at itemCount - 1, which is
                // the list size.
                notifyItemInserted(itemCount - 1)
            }
        } else if (hasFooter && previousState != newLoadingState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    private fun hasLoadingFooter(): Boolean {
        return loadingState == LoadingState.SHOW_LOADING
    }

    /**
     * A video row whose attach callback drives the campaign watch flow: it may show the reward
     * popup, records the video as viewed and decides whether the gems can be used.
     */
    inner class VideoPostViewHolder(itemView: View) : PostViewHolder(itemView), VideoItem {

        override val postType = PostListItem.Type.TYPE_POST_VIDEO.value

        init {
            // The holder is stored as the item view's tag so it can be read back from the view
            // with getTag.
            itemView.setTag(this)
            itemView.findViewById<FrameLayout>(R.id.videoContainerLayout).setOnClickListener {
                onPostClicked()
            }
        }

        override fun getLayoutId(): Int {

            return R.layout.item_profile_post_video
        }

        /**
         * Relies on bindPostDetails having put at least one MediaContent into postMedia before
         * calling here, since first() throws on an empty list.
         */
        override fun bindContent() {
            val mediaContent = post.postMedia.first()

            // The image source falls back from the thumbnail URL to the clip URL to the plain
            // media path; black is shown while loading and on error.
            Glide.with(context).load(mediaContent.videoThumbnailUrl ?: mediaContent.videoClipUrl
            ?: mediaContent.path).apply(
                RequestOptions().centerCrop().dontAnimate().dontTransform()
                    .placeholder(android.R.color.black).error(android.R.color.black)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(itemView.findViewById<ImageView>(
                    R.id.imageIV))
        }

        override fun getView(): View = this.itemView

        override fun getContainer(): FrameLayout {
            return itemView.findViewById<FrameLayout>(R.id.videoContainerLayout)
        }

        /**
         * Yields an empty list when the first media item has no media path.
         */
        override fun getNames(): List<String> {
            return listOfNotNull(post.postMedia.first().getMediaPath())
        }

        /**
         * Campaign behaviour applies only when the feature flag is on, the post has a campaign and
         * the post is not the viewer's own.
         */
        override fun isActive(): Boolean {
            return FeatureFlags.isCampaignEnabled() == true && post.hasCampaign && post.owner.id != postDefaultId
        }

        /**
         * Reads post, so it must run only after bindPost. Three cases: a video not yet viewed (in
         * memory or in prefs) is marked viewed and may show the watch popup; a viewed but unrated
         * one gets rating enabled as CampaignPostUtils.canRate decides; a rated one keeps its gems
         * disabled.
         */
        override fun onAttached() {

            if (isActive()) {
                gemsHolder.setGemDrawable(R.drawable.icon_gem_selected_gold)
                // Both the in-memory flag and the persisted set are checked, so a video watched in
                // an earlier session does not show the popup again.
                if (!post.videoWasViewed && !isVideoViewed(post.id) && post.owner.id != postDefaultId) {
                    if (o.CampaignPrefs.canShowWatchPromotedVideoPopup()) {
                        itemView.findViewById<FrameLayout>(R.id.campaignPopUpContainerFrameLayout).visibility =
                            View.VISIBLE
                        CampaignVideoWatchedPopup.show(
                            context,
                            itemView.findViewById<FrameLayout>(R.id.campaignPopUpContainerFrameLayout),
                            CampaignPostUtils.getRewardAmount(post)
                        ) {
                            itemView.findViewById<FrameLayout>(R.id.campaignPopUpContainerFrameLayout).visibility =
                                View.GONE
                        }
                    }
                    // Marked viewed even when the popup was not allowed, so the popup is offered
                    // at most once per post.
                    post.videoWasViewed = true
                    markVideoViewed(post.id)
                    gemsHolder.setRatingEnabled(CampaignPostUtils.canRate(post))
                } else if (!isRated(post.id)) {
                    post.videoWasViewed = true
                    gemsHolder.setRatingEnabled(CampaignPostUtils.canRate(post))
                } else {
                    // Already rated, so the gems stay locked for this post.
                    gemsHolder.setRatingEnabled(false)
                }
            }
        }

        override fun isPlayable(): Boolean {
            return true
        }
    }

    /**
     * A single-image row; a tap on the image opens the post detail.
     */
    inner class ImagePostViewHolder(itemView: View) : PostViewHolder(itemView) {

        override val postType = PostListItem.Type.TYPE_POST_IMAGE.value

        override fun getLayoutId(): Int {
            return R.layout.item_feed_content_image
        }

        init {
            itemView.findViewById<ZoomImageView>(R.id.contentIMG).setOnClickListener {
                onPostClicked()
            }
        }

        override fun bindContent() {
            // Decodes at most 500 by 500 pixels and caches the transformed result on disk, which
            // keeps grid-sized images cheap.
            Glide.with(itemView.findViewById<ZoomImageView>(R.id.contentIMG))
                .load(
                    resolveImageUrl(
                        post.postMedia.first().path
                    )
                )
                .apply(
                    RequestOptions().centerCrop().dontAnimate().dontTransform()
                        .override(500, 500)
                        .placeholder(R.color.profilePostPlaceholder)
                        .error(R.color.profilePostPlaceholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(itemView.findViewById<ZoomImageView>(R.id.contentIMG))
        }
    }

    /**
     * A multi-image row shown as a fading, auto-cycling slider whose taps all open the post
     * detail.
     */
    inner class SliderPostViewHolder(itemView: View) : PostViewHolder(itemView) {

        override val postType = PostListItem.Type.TYPE_POST_SLIDER.value

        init {
            // The slider itself is disabled and cycles every 5000 ms, so users cannot swipe it;
            // touches are handled by the container below.
            itemView.findViewById<SliderLayout>(R.id.contentSL).apply {
                transitionName = id.toString()
                isEnabled = false
                setPresetTransformer(SliderLayout.Transformer.Fade)
                setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
                setCustomAnimation(DescriptionAnimation())
                setDuration(5000L)
                startAutoCycle()
            }

            // Child touch events are turned off, so a tap on the container reaches this click
            // listener instead of the slider.
            itemView.findViewById<UntouchableChildParentLayout>(R.id.sliderContentCON).apply {
                setDisableChildrenTouchEvents(true)
                setOnClickListener {
                    onPostClicked()
                }
            }

        }

        override fun getLayoutId(): Int {
            return R.layout.item_feed_content_slider
        }

        /**
         * Holders are recycled, so old slides are removed before the current post's images are
         * added in postMedia order.
         */
        override fun bindContent() {
            if (post.postMedia.isEmpty()) {
                return
            }
            val imageUrls = post.postMedia.map { it.path }
            // Deferred with post so the item view has been laid out and itemView.width is its
            // measured width when resizeSlider runs.
            itemView.post {
                resizeSlider()
            }

            itemView.findViewById<SliderLayout>(R.id.contentSL).removeAllSliders()

            for (image in imageUrls) {
                val textSliderView = ImageSliderView(context, false)
                textSliderView
                    .image(image)
                    .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                    .setOnSliderClickListener {
                        onPostClicked()
                    }

                itemView.findViewById<SliderLayout>(R.id.contentSL).addSlider(textSliderView)
            }
        }

        // Keeps the slider at the first media item's aspect ratio, falling back to a square.
        private fun resizeSlider() {
            // Integer math: with an item width of 1080 and media of 1000 by 500, the height is
            // 1080 * 500 / 1000 = 540.
            val width = post.postMedia.first().width
            val height = post.postMedia.first().height
            val mediaWidth = if (width == 0) itemView.width else width
            val mediaHeight = if (height == 0) itemView.width else height
            // Layout params are only touched when the computed height changes, which avoids a
            // relayout on every rebind.
            val sliderHeight = itemView.width * mediaHeight / mediaWidth
            if (itemView.findViewById<SliderLayout>(R.id.contentSL).layoutParams.height != sliderHeight) {
                itemView.findViewById<SliderLayout>(R.id.contentSL).layoutParams.width = itemView.width
                itemView.findViewById<SliderLayout>(R.id.contentSL).layoutParams.height = sliderHeight
            }
        }
    }

    inner class LoadingViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder(itemView)

    /**
     * Shared base for all post rows. The constructor inflates the content layout and wires
     * listeners once per holder, while bindPost updates the state for each post it shows.
     */
    abstract inner class PostViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder(itemView) {

        abstract val postType: String

        /**
         * Read once when the holder is created; every "own post" check compares the owner's id
         * with this value.
         */
        val postDefaultId = UserSession.getCurrentUserId()

        /**
         * Set only in bindPost. Every listener and onAttached read it, so none of them may run
         * before the first bind.
         */
        lateinit var post: Post

        /**
         * Wraps the five diamond views, the collected-gem icon and the rate count text; it owns
         * the rating UI state.
         */
        val gemsHolder: GemRatingBar

        init {
            val diamonds = arrayOf(
                itemView.findViewById<ImageView>(R.id.diamond1IV),
                itemView.findViewById<ImageView>(R.id.diamond2IV),
                itemView.findViewById<ImageView>(R.id.diamond3IV),
                itemView.findViewById<ImageView>(R.id.diamond4IV),
                itemView.findViewById<ImageView>(R.id.diamond5IV)
            )

            gemsHolder = GemRatingBar(
                context,
                itemView.findViewById<ImageView>(R.id.iv_collected_gem),
                itemView.findViewById<TextView>(R.id.tv_rate_count),
                diamonds
            )

            // Must come after gemsHolder is assigned, because setupListeners registers the rate
            // listener on it.
            setupListeners()
            // Runs from the base constructor, so getLayoutId is called before subclass fields are
            // initialised; the overrides only return a layout constant and read no subclass state.
            inflateContent()

            itemView.findViewById<ConstraintLayout>(R.id.parentLayout).transitionName =
                "feedContent"

            // The cast assumes the adapter's context is an AppCompatActivity and throws otherwise.
            itemView.findViewById<LykaFollowUserButton>(R.id.followUserButton)
                .setFragmentManager((context as AppCompatActivity).supportFragmentManager)

        }

        /**
         * Stores the post first, since the bind helpers and later clicks all read this.post, and
         * then binds owner, follow button and post details in that order.
         */
        fun bindPost(post: Post) {
            this.post = post
            val owner = post.owner
            val ringView = itemView.findViewById<ImageView>(R.id.iv_ring)
            // An owner with no momentIds list is treated like one with no moments, as in
            // bindOwner below.
            val momentIds: List<MomentId>? = owner.momentIds
            ringView.visibility = if (momentIds.isNullOrEmpty()) View.GONE else View.VISIBLE
            bindOwner(owner)
            // The follow button is hidden on the viewer's own posts and only gets the owner as its
            // user otherwise.
            val isOwnPost = owner.id == postDefaultId
            itemView.findViewById<LykaFollowUserButton>(R.id.followUserButton).visibility =
                if (!isOwnPost) View.VISIBLE else View.GONE
            if (!isOwnPost) {
                itemView.findViewById<LykaFollowUserButton>(R.id.followUserButton).setUser(owner)
            }
            bindPostDetails()
        }

        abstract fun getLayoutId(): Int

        abstract fun bindContent()

        /**
         * Clears the content slot and adds the subclass's layout at full width and wrapped height,
         * so each holder carries exactly one content view.
         */
        private fun inflateContent() {
            val placeView = itemView.findViewById<LinearLayout>(R.id.postLayout)
            placeView.removeAllViews()
            val v = View.inflate(context, getLayoutId(), null)
            v?.let {
                val layoutParam =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                it.layoutParams = layoutParam
            }
            itemView.findViewById<LinearLayout>(R.id.postLayout).addView(v)
        }

        /**
         * Listeners are set once per holder and read the current post when they fire, so they
         * follow the holder across rebinds.
         */
        private fun setupListeners() {
            itemView.findViewById<LinearLayout>(R.id.commentCON).onSingleClick {
                showComments()
            }
            itemView.findViewById<LinearLayout>(R.id.repostLinearLayout).onSingleClick {
                onRepostClicked()
            }
            itemView.findViewById<UltraRateButton>(R.id.ll_ultra_rate_con).onSingleClick {
                showUltraRate(post.owner)
            }
            itemView.findViewById<ImageView>(R.id.postMenuBTN).onSingleClick {
                showPostMenu(post.owner.id, getParentPostId(), post)
            }
            itemView.findViewById<CircleImageView>(R.id.avatarCIV).onSingleClick {
                onAvatarClicked(post.owner, itemView.findViewById<CircleImageView>(R.id.avatarCIV))
            }
            itemView.findViewById<TextView>(R.id.nameTXT).onSingleClick {
                Navigator.openProfile(context, post.owner)
            }
            // throttleFirst passes the first click and drops further clicks within the next 10 ms.
            itemView.findViewById<LinearLayout>(R.id.ll_rate_count_con).clicks()
                .throttleFirst(10L, TimeUnit.MILLISECONDS)
                .subscribe {
                    showRates()
                }
            itemView.findViewById<TextView>(R.id.locationTXT).clicks()
                .throttleFirst(10L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // A post with no location opens the place screen with an empty Location, which
                    // openLocation turns into id 0 and blank text.
                    openLocation(post.location ?: Location())
                }
            itemView.findViewById<LinearLayout?>(R.id.postLayout)?.onSingleClick {
                onPostClicked()
            }
            // Rating needs an activated wallet; otherwise the wallet activation flow starts and
            // nothing is recorded.
            gemsHolder.setOnRateListener(object : GemRatingBar.OnRateListener {
                override fun onRate(rate: Int) {
                    // The chosen rate is stored in rateSent before sending, and getSharedElements
                    // uses it to stop sharing the gem views.
                    if (WalletManager().getWallet().isWalletActivated) {
                        post.rateSent = rate
                        if (FeatureFlags.isCampaignEnabled() == true
                            && post.hasCampaign
                            && post.owner.id != postDefaultId
                        ) {
                            itemView.findViewById<CampaignRateAnimationView>(R.id.campaignRateAnimationView).visibility =
                                View.VISIBLE
                            itemView.findViewById<CampaignRateAnimationView>(R.id.campaignRateAnimationView)
                                .show(CampaignPostUtils.getRewardAmount(post))
                            // Missing campaign id or type are sent as empty strings; non-campaign
                            // rates send nulls for both.
                            val campaign: CampaignPostData? = post.campaign
                            val campaignId = campaign?.id ?: ""
                            val campaignType = post.campaign?.type ?: ""
                            RateHandler.onRatePost?.invoke(
                                getParentPostId(),
                                rate,
                                post.owner.id,
                                campaignId,
                                campaignType
                            ) {}
                            post.videoWasViewed = true
                            gemsHolder.setRatingEnabled(false)
                        } else {
                            RateHandler.onRatePost?.invoke(
                                getParentPostId(),
                                rate,
                                post.owner.id,
                                null,
                                null
                            ) {}
                        }
                        // After either branch the rating is recorded under the parent post id and
                        // reported to socialFeedObserver with the same id.
                        markRated(getParentPostId())
                        socialFeedObserver.onPostRated(
                            getParentPostId(),
                            post.owner.id,
                            rate,
                            null,
                            null
                        ) {}
                    } else {
                        showWalletActivation()
                    }
                }
            })
        }

        /**
         * The activity comes from socialFeedObserver rather than the adapter's context, and the
         * cast throws if it is not an AppCompatActivity.
         */
        private fun getActivity(): AppCompatActivity {
            return socialFeedObserver.getActivity() as AppCompatActivity
        }

        // Reposts point at their original post.
        private fun getParentPostId(): Long {
            return if (post.parentId != 0L) post.parentId else post.id
        }

        /**
         * Comments always belong to the parent post, so reposts show the original post's thread.
         */
        private fun showComments() {
            CommentsDialog.newInstance(
                getParentPostId(),
                post.commentCount,
                post.owner,
                object : CommentsDialog.Listener {
                    override fun onUserUpdated(postId: Long, userDataModel: User) {
                        itemView.findViewById<LykaFollowUserButton>(R.id.followUserButton)
                            .setUser(userDataModel)
                    }

                    override fun onCommentCountChanged(postId: Long, count: Int) {
                        // The dialog reports a change, not a total: with 4 comments and a count of
                        // 1 the label shows 5, and a null formatter result shows "0".
                        post.commentCount = post.commentCount + count
                        val commentText = CountFormatter.formatCount(post.commentCount.toFloat()) ?: "0"
                        itemView.findViewById<TextView>(R.id.commentTXT).text = commentText
                        DebugLogger.log("here $postId my id is ${post.id}", "add this $count")
                    }
                }).show(getActivity().supportFragmentManager, CommentsDialog.TAG)
        }

        /**
         * A count of zero shows the share label instead of a number.
         */
        private fun setRepostCount(count: Int) {
            if (count == 0) {
                itemView.findViewById<TextView>(R.id.tv_repost_count).text =
                    ResourceProvider.getString(R.string.home_share)
            } else {
                itemView.findViewById<TextView>(R.id.tv_repost_count).text =
                    CountFormatter.formatCount(count.toFloat())
            }
        }

        /**
         * With existing reposts the list of reposts opens, and with none the share sheet opens
         * directly.
         */
        private fun onRepostClicked() {
            if (post.rePostCount > 0) {
                showReposts()
            } else {
                showShareDialog()
            }
        }

        private fun showShareDialog() {
            // Showing a fragment on a finishing activity is skipped.
            if (getActivity().isFinishing) {
                return
            }
            SharePostBottomSheetFragment.newInstance(getParentPostId(), getShareContent(), object : SharePostBottomSheetFragment.OnRepostListener {
                override fun onRepost(postId: Long, count: Int) {
                    // Share reports a change in count, which is added; showReposts below receives
                    // a total instead.
                    post.rePostCount = post.rePostCount + count
                    setRepostCount(post.rePostCount)
                }

                override fun onRepost(postDataModel: Post) {
                }
            }).show(getActivity().supportFragmentManager, SharePostBottomSheetFragment.tag())
        }

        private fun showReposts() {
            RepostsDialog.newInstance(getParentPostId(), post.rePostCount, { count: Int ->
                post.rePostCount = count
                // Here the callback's count replaces rePostCount rather than being added.
                setRepostCount(post.rePostCount)
            }, {
                showShareDialog()
            }).show(getActivity().supportFragmentManager, RepostsDialog.TAG)
        }

        // The template differs for the viewer's own posts; "{postId}" is filled with the parent post id.
        private fun getShareContent(): String {
            val template = if (post.owner.id == postDefaultId) {
                val length = PointF.length(0.0f, 0.0f)
                val maxVolume = AudioTrack.getMaxVolume()
                decode(
                    (48 - TextUtils.indexOf("", '0', 0)).toShort(),
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) - 240324461,
                    -59 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    1849970684 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    (48 - AndroidCharacter.getMirror('0').code).toByte()
                )
            } else {
                decode(
                    (-19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toShort(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) - 240324422,
                    -60 - TextUtils.lastIndexOf("", '0', 0),
                    1849970683 - Gravity.getAbsoluteGravity(0, 0),
                    (-16777216 - Color.rgb(0, 0, 0)).toByte()
                )
            }
            // Every "{postId}" in the template is replaced, and a template without it is returned
            // unchanged.
            return template.replace("{postId}", getParentPostId().toString())
        }

        /**
         * Opens the ultra rate dialog for the post owner; a successful send is routed back through
         * the adapter's updateUltraRate with the dialog's reference.
         */
        private fun showUltraRate(user: User) {
            val ultraRateUser: UltraRateUser = UltraRateUserMapper.map(user)
            val settings: AppSettingsV2Data? = AppConfig.current()
            // With no app settings loaded, buying gems is offered as unavailable.
            val canBuyGems = settings != null &&
                    !VisibilityRules.isHidden(settings.getSettings(settings.buyGemVisibility))
            AnalyticsLogger(context).logEvent(AnalyticsEvent.ULTRA_RATE_POST, "SendUltraRateDialog")
            val fragmentManager: FragmentManager = getActivity().supportFragmentManager
            SendUltraRateDialog.show(
                fragmentManager,
                getParentPostId(),
                canBuyGems,
                ultraRateUser,
                object : SendUltraRateDialog.Listener {
                    override fun onUltraRateSent(reference: String, ultraRate: UltraRate) {
                        updateUltraRate(reference, ultraRate)
                    }
                })
        }

        /**
         * Menu option ids are 1 edit, 2 delete, 3 hide, 4 report, 5 show highlight and 6 remove
         * highlight. Other users' posts get only hide and report; own posts get an optional
         * highlight toggle plus edit and delete.
         */
        private fun showPostMenu(ownerId: Long, parentPostId: Long, post: Post) {
            val options: MutableList<PopupMenuItem> = ArrayList()
            if (postDefaultId != ownerId) {
                val hideTitle = context.resources.getString(R.string.menu_hide)
                val hideOption = PopupMenuItem(3, hideTitle)
                hideOption.setIcon(R.drawable.icon_popup_hide)
                hideOption.setIconTint(android.R.color.black)
                hideOption.setTextColor(android.R.color.black)
                options.add(hideOption)
                val reportTitle = context.resources.getString(R.string.menu_report)
                val reportOption = PopupMenuItem(4, reportTitle)
                reportOption.setIcon(R.drawable.icon_popup_report)
                reportOption.setTextColor(R.color.red)
                options.add(reportOption)
            } else {
                // When the footer is disabled the highlight flag is cleared, so neither highlight
                // option is added below.
                if (!hasFooterEnabled) {
                    this.post.highlight = null
                }
                val highlight = this.post.highlight
                // A null highlight adds neither option; true offers removal and false offers
                // highlighting.
                if (highlight == true) {
                    val title = context.resources.getString(R.string.menu_remove_highlights)
                    val option = PopupMenuItem(6, title)
                    option.setIcon(R.drawable.icon_remove_highlights)
                    option.setIconTint(android.R.color.black)
                    option.setTextColor(android.R.color.black)
                    options.add(option)
                } else if (highlight == false) {
                    val title = context.resources.getString(R.string.menu_display_highlights)
                    val option = PopupMenuItem(5, title)
                    option.setIcon(R.drawable.icon_popup_highlights)
                    option.setIconTint(android.R.color.black)
                    option.setTextColor(android.R.color.black)
                    options.add(option)
                }
                val editTitle = context.resources.getString(R.string.menu_edit_post)
                val editOption = PopupMenuItem(1, editTitle)
                editOption.setIcon(R.drawable.icon_popup_edit)
                editOption.setIconTint(android.R.color.black)
                editOption.setTextColor(android.R.color.black)
                options.add(editOption)
                val deleteTitle = context.resources.getString(R.string.menu_delete_post)
                val deleteOption = PopupMenuItem(2, deleteTitle)
                deleteOption.setIcon(R.drawable.icon_popup_delete)
                deleteOption.setTextColor(R.color.red)
                options.add(deleteOption)
            }
            val optionsSheet = OptionsBottomSheetDialog.newInstance()
            optionsSheet.setItems(options)
            optionsSheet.setOnItemSelectedListener { optionId ->
                when (optionId) {
                    // For campaign posts, edit and delete both open a dialog that leads to the
                    // campaign screen instead of editing or deleting the post.
                    1 -> if (post.hasCampaign) showEditCampaignDialog(post.campaign?.id ?: "") else openEditPost()
                    2 -> if (post.hasCampaign) showDeleteCampaignDialog(post.campaign?.id ?: "") else confirmDelete(parentPostId)
                    3 -> confirmHide(parentPostId)
                    4 -> confirmReport(parentPostId)
                    5 -> highlightPost(parentPostId)
                    6 -> confirmRemoveHighlight(parentPostId)
                }
            }
            val fragmentManager: FragmentManager = getActivity().supportFragmentManager
            optionsSheet.showDialog(fragmentManager)
        }

        /**
         * The positive button only opens the campaign screen for the given id; nothing is edited
         * here.
         */
        private fun showEditCampaignDialog(campaignId: String) {
            val dialog = ConfirmDialog.newInstance()
            dialog.setTitle(itemView.resources.getString(R.string.dialog_message_edit_campaign_post))
            dialog.setPositiveText(itemView.resources.getString(R.string.dialog_positive_view_ad_detail))
            dialog.setOnPositiveClick {
                CampaignNavigator.open(dialog.requireContext(), campaignId = campaignId)
            }
            dialog.show(getActivity().supportFragmentManager)
        }

        /**
         * Like the edit dialog, this only leads to the campaign screen; it deletes nothing.
         */
        private fun showDeleteCampaignDialog(campaignId: String) {
            val dialog = ConfirmDialog.newInstance()
            dialog.setTitle(itemView.resources.getString(R.string.dialog_message_delete_campaign_post))
            dialog.setPositiveText(itemView.resources.getString(R.string.dialog_positive_view_ad_detail))
            dialog.setOnPositiveClick {
                CampaignNavigator.open(dialog.requireContext(), campaignId = campaignId)
            }
            dialog.show(getActivity().supportFragmentManager)
        }

        private fun openEditPost() {
            Navigator.editPost(context, post, postType)
        }

        /**
         * The post is deleted only when the user confirms, through socialFeedObserver, with the
         * parent post id passed from the menu.
         */
        private fun confirmDelete(postId: Long) {
            val dialog = ConfirmDialog.newInstance()
            dialog.setTitle("Are you sure you want to delete this post?")
            dialog.setMessage("You cannot recover this post")
            dialog.setPositiveText("Delete")
            dialog.setOnPositiveClick {
                socialFeedObserver.deletePost(postId)
            }
            dialog.show(getActivity().supportFragmentManager)
        }

        private fun confirmHide(postId: Long) {
            val dialog = ConfirmDialog.newInstance()
            dialog.setTitle("Are you sure you want to hide this post?")
            dialog.setMessage("You can unhide this post in the settings if you change your mind")
            dialog.setPositiveText("Hide")
            dialog.setOnPositiveClick {
                socialFeedObserver.hidePost(postId)
            }
            dialog.show(getActivity().supportFragmentManager)
        }

        private fun confirmReport(postId: Long) {
            val dialog = ConfirmDialog.newInstance()
            dialog.setTitle("Are you sure you want to report this post?")
            dialog.setMessage("You can remove this in your report list in settings")
            dialog.setPositiveText("Report")
            dialog.setOnPositiveClick {
                socialFeedObserver.reportPost(postId)
            }
            dialog.show(getActivity().supportFragmentManager)
        }

        /**
         * Adding a highlight takes effect at once, while removing one asks for confirmation first.
         */
        private fun highlightPost(postId: Long) {
            socialFeedObserver.setPostHighlight(postId, true)
        }

        private fun confirmRemoveHighlight(postId: Long) {
            val dialog = ConfirmDialog.newInstance()
            dialog.setTitle(itemView.resources.getString(R.string.highlight_remove_title) ?: "")
            val resources: Resources? = itemView.resources
            dialog.setMessage(resources?.getString(R.string.highlight_remove_description) ?: "")
            dialog.setPositiveText(itemView.resources?.getString(R.string.highlight_remove_yes) ?: "")
            dialog.setNegativeText(itemView.resources?.getString(R.string.highlight_remove_cancel) ?: "")
            dialog.setOnPositiveClick {
                socialFeedObserver.setPostHighlight(postId, false)
            }
            dialog.show(getActivity().supportFragmentManager)
        }

        /**
         * With no moments the avatar opens the profile. With moments, an activated wallet is
         * needed; the cached moments are cleared, the user's moments are loaded and the moments
         * screen opens from the avatar view.
         */
        private fun onAvatarClicked(user: User, view: View) {
            val momentIds: List<MomentId>? = user.momentIds
            if (momentIds.isNullOrEmpty()) {
                Navigator.openProfile(context, user)
                return
            }
            if (WalletManager().getWallet().isWalletActivated) {
                UserSession.getCachedMoments().clear()
                UserSession.loadMoments(user.id) { moments ->
                    Navigator.openMoments(context, moments, view)
                }
            } else {
                showWalletActivation()
            }
        }

        /**
         * Skips the flow when the activity is finishing; the context cast assumes an
         * AppCompatActivity.
         */
        private fun showWalletActivation() {
            if ((context as AppCompatActivity).isFinishing) {
                return
            }
            WalletActivationFlow.start(context)
        }

        /**
         * The count shown includes rates added in this session: rateCount 12 with 3 added opens
         * the dialog with 15.
         */
        private fun showRates() {
            PostLikeDialogFragment.newInstance(getParentPostId(), post.rateCount + gemsHolder.getAddedRate())
                .show(getActivity().supportFragmentManager, PostLikeDialogFragment.tag())
        }

        /**
         * A missing place id becomes 0 and missing name or address become empty strings; the map
         * image URL is built for 1200 by 800.
         */
        private fun openLocation(location: Location) {
            val placeId = location.id ?: 0L
            val name = location.name ?: ""
            val address = location.address ?: ""
            val imageUrl = MapUrlBuilder.build(1200, 800)
            Navigator.openPlace(
                context,
                PlaceDataModel(
                    id = placeId,
                    name = name,
                    address = address,
                    imageUrl = imageUrl,
                    latitude = location.latitude,
                    longitude = location.longitude
                )
            )
        }

        protected fun onPostClicked() {
            openPostDetail(false)
        }

        /**
         * expandDescription is true only from the description's "more" link, so a plain tap opens
         * the detail collapsed.
         */
        private fun openPostDetail(expandDescription: Boolean) {
            AppLogger.getInstance().log("CAMPAIGN POST", "POST CAMPAIGN: $post")
            Navigator.openPostDetail(
                getActivity(),
                getParentPostId(),
                postType,
                post,
                getSharedElements().toTypedArray(),
                expandDescription
            )
        }

        /**
         * Shared elements for the detail transition. Title and description are added only when
         * they hold text, and the five gem views only while rateSent is 0, meaning rating is still
         * open.
         */
        private fun getSharedElements(): ArrayList<Pair<View, String>> {
            val list = ArrayList<Pair<View, String>>()
            list.add(Pair.create<View, String>(itemView.findViewById<LinearLayout>(R.id.postLayout), "feedContent"))
            list.add(Pair.create<View, String>(itemView.findViewById<LinearLayout>(R.id.ll_rate_count_con), "rateContainer"))
            list.add(Pair.create<View, String>(itemView.findViewById<LinearLayout>(R.id.commentCON), "commentContainer"))
            list.add(Pair.create<View, String>(itemView.findViewById<LinearLayout>(R.id.repostLinearLayout), "rePostContainer"))
            if (itemView.findViewById<TextView>(R.id.titleTXT).text.isNotEmpty()) {
                list.add(Pair.create<View, String>(itemView.findViewById<TextView>(R.id.titleTXT), "title"))
            }
            if (itemView.findViewById<TextView>(R.id.descriptionTXT).text.isNotEmpty()) {
                list.add(Pair.create<View, String>(itemView.findViewById<TextView>(R.id.descriptionTXT), "description"))
            }
            if (post.rateSent == 0) {
                list.add(Pair.create<View, String>(itemView.findViewById<ImageView>(R.id.diamond1IV), "gem1"))
                list.add(Pair.create<View, String>(itemView.findViewById<ImageView>(R.id.diamond2IV), "gem2"))
                list.add(Pair.create<View, String>(itemView.findViewById<ImageView>(R.id.diamond3IV), "gem3"))
                list.add(Pair.create<View, String>(itemView.findViewById<ImageView>(R.id.diamond4IV), "gem4"))
                list.add(Pair.create<View, String>(itemView.findViewById<ImageView>(R.id.diamond5IV), "gem5"))
            }
            return list
        }

        /**
         * Sets avatar, name with verified and merchant badges, and the moment ring, which shows
         * only when the owner has at least one moment id.
         */
        private fun bindOwner(user: User) {
            loadProfilePicture(
                itemView.findViewById<CircleImageView>(R.id.avatarCIV),
                user.profilePictureUrl, context
            )
            itemView.findViewById<TextView>(R.id.nameTXT).bind(user.isVerified, user.isMerchant, user.username)
            val ringView = itemView.findViewById<ImageView>(R.id.iv_ring)
            val momentIds: Collection<MomentId>? = user.momentIds
            ringView.visibility = if (momentIds.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /**
         * Binds everything except the owner. The order matters: rated state is settled before the
         * gems are set, postMedia is filled before bindContent, and bindContent runs last.
         */
        private fun bindPostDetails() {
            val locationName: CharSequence? = post.location?.name
            itemView.findViewById<TextView>(R.id.locationTXT).visibility =
                if (locationName.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.locationTXT).text = post.location?.name
            itemView.findViewById<TextView>(R.id.titleTXT).text = post.title
            // Cleared first; setRateCount below writes the real count later in this method.
            itemView.findViewById<TextView>(R.id.tv_rate_count).text = "0"
            ReadMoreOption.Builder(context)
                .textLength(2, 1)
                .moreLabel(" more")
                .labelColor(ContextCompat.getColor(context, R.color.text_hint))
                .onMoreClick {
                    openPostDetail(true)
                }
                .build()
                .addReadMoreTo(itemView.findViewById<TextView>(R.id.descriptionTXT), post.content)
            setCommentCount(post.commentCount)
            setRepostCount(post.rePostCount)
            bindUltraRate(post)
            // Visibility is decided after the texts are set, so a post without a title or
            // description hides that view.
            itemView.findViewById<TextView>(R.id.titleTXT).visibility =
                if (itemView.findViewById<TextView>(R.id.titleTXT).text == "") View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.descriptionTXT).visibility =
                if (itemView.findViewById<TextView>(R.id.descriptionTXT).text == "") View.GONE else View.VISIBLE
            val isCampaignPost = FeatureFlags.isCampaignEnabled() == true
                    && post.hasCampaign
                    && post.owner.id != postDefaultId
            // A positive rateSent from the server is saved locally first, so the isRated checks
            // below treat the post as rated.
            if (post.rateSent > 0) {
                markRated(post.id)
            }
            // -1 locks the gems, 0 lets the viewer rate.
            val rateSent: Int
            // Trace: a campaign video post that is unrated, not rewarded and needs viewing gets -1
            // until onAttached marks it viewed, then 0 on the next bind. A non-campaign post with
            // rateSent 3 is marked rated above and gets -1.
            if (isCampaignPost && !isRated(post.id)) {
                gemsHolder.setGemDrawable(R.drawable.icon_gem_selected_gold)
                val campaign: CampaignPostData? = post.campaign
                rateSent = if (campaign?.isRewarded == true || isRated(post.id)) {
                    -1
                } else {
                    val content: MediaContent? = post.postMedia.firstOrNull()
                    if (content?.type == "video") {
                        if (CampaignPostUtils.requiresVideoView(post) && !isVideoViewed(post.id)) -1 else 0
                    } else {
                        0
                    }
                }
            } else {
                gemsHolder.setGemDrawable(R.drawable.icon_gem_selected)
                rateSent = if (isRated(post.id) || post.rateSent > 0) -1 else 0
            }
            // The raw server value is replaced by -1 or 0 here, so after binding rateSent means
            // locked or open rather than the amount sent.
            post.rateSent = rateSent
            gemsHolder.setSelectedRate(rateSent)
            gemsHolder.setRateCount(post.rateCount)
            // When no settings are loaded, the ultra rate button keeps whatever visibility it had.
            val settings: AppSettingsV2Data? = AppConfig.current()
            if (settings != null) {
                if (!VisibilityRules.isHidden(settings.getSettings(settings.ultraRateVisibility))) {
                    // Even when the feature is visible, the button is hidden on the viewer's own
                    // posts.
                    itemView.findViewById<UltraRateButton>(R.id.ll_ultra_rate_con).visibility =
                        if (post.owner.id == postDefaultId) View.GONE else View.VISIBLE
                    itemView.findViewById<UltraRateButton>(R.id.ll_ultra_rate_con)
                        .setWalletCountryFlag(CountryList.flagUrl(PreferencesStore.readWalletCountryCode()))
                } else {
                    ViewUtils.hide(itemView.findViewById<UltraRateButton>(R.id.ll_ultra_rate_con))
                }
            }
            // Guarantees at least one MediaContent, which the first() calls in bindContent,
            // getNames and resizeSlider depend on.
            if (post.postMedia.isEmpty()) {
                post.postMedia = listOf(MediaContent())
            }
            // Only the owner's own rows give the receive animation view the post id.
            if (post.owner.id == UserSession.getCurrentUserId()) {
                itemView.findViewById<RateReceiveAnimationView>(R.id.rate_receive_animation_view)
                    .setPostId(post.id)
            }
            val campaignSettings: AppSettingsV2Data? = AppConfig.current()
            if (campaignSettings != null) {
                // The promote header needs both campaign visibility settings and the
                // create-post-ad setting to be shown.
                if (VisibilityRules.isShown(campaignSettings.getSettings(campaignSettings.campaignsVisibility))
                    && VisibilityRules.isShown(campaignSettings.getSettings(campaignSettings.campaignsGoldGiverVisibility))
                ) {
                    if (VisibilityRules.isShown(campaignSettings.getSettings(campaignSettings.campaignsCreatePostAdVisibility))) {
                        val session = SessionManager.currentSession()
                        val info: UserInfo? = session?.getUserInfo()
                        val userId = info?.id
                        val isOwner = userId != null && userId.toLong() == post.owner.id
                        // Only the post owner, taken from the current session, sees the promote
                        // header.
                        if (!isOwner) {
                            itemView.findViewById<LinearLayout>(R.id.ll_campaign_header).visibility = View.GONE
                        } else {
                            itemView.findViewById<LinearLayout>(R.id.ll_campaign_header).visibility = View.VISIBLE
                            // A promotable post gets the "promote now" style and opens campaign
                            // creation for this post; otherwise the label reads as promoted and
                            // the button opens the existing campaign by id.
                            if (CampaignPostUtils.isPromotable(post)) {
                                itemView.findViewById<TextView>(R.id.tv_campaign_label).text =
                                    ResourceProvider.getString(R.string.profile_post_promote_label)
                                itemView.findViewById<TextView>(R.id.tv_promote).text =
                                    ResourceProvider.getString(R.string.profie_post_promote_now)
                                ViewStyle.setBackground(
                                    itemView.findViewById<TextView>(R.id.tv_promote),
                                    R.drawable.bg_rounded_blue_small
                                )
                                ViewStyle.setTextColor(itemView.findViewById<TextView>(R.id.tv_promote), -1)
                                itemView.findViewById<TextView>(R.id.tv_promote).setOnClickListener {
                                    CampaignNavigator.open(context, post = PromotionMapper.fromPost(post))
                                }
                            } else {
                                itemView.findViewById<TextView>(R.id.tv_campaign_label).text =
                                    ResourceProvider.getString(R.string.profile_post_promote_label_promoted)
                                itemView.findViewById<TextView>(R.id.tv_promote).text =
                                    ResourceProvider.getString(R.string.profie_post_promote_now_promoted)
                                ViewStyle.setBackground(
                                    itemView.findViewById<TextView>(R.id.tv_promote),
                                    R.drawable.bg_rounded_blue_outline_small
                                )
                                ViewStyle.setTextColor(
                                    itemView.findViewById<TextView>(R.id.tv_promote),
                                    ContextCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary)
                                )
                                itemView.findViewById<TextView>(R.id.tv_promote).setOnClickListener {
                                    val campaign: CampaignPostData? = post.campaign
                                    CampaignNavigator.open(itemView.context, campaignId = campaign?.id)
                                }
                            }
                        }
                    }
                }
                // The reward badge shows only while the campaign feature flag is on and the post
                // has a campaign.
                if (post.hasCampaign && FeatureFlags.isCampaignEnabled() == true) {
                    itemView.findViewById<FrameLayout>(R.id.profilePostCampaignBadgeFrameLayout).visibility =
                        View.VISIBLE
                    // The card stops clipping to its outline while the badge is shown.
                    itemView.findViewById<CardView>(R.id.feedContentParent).setClipToOutline(false)
                    itemView.findViewById<TextView>(R.id.badgeTextView).text =
                        RewardFormatter.format(CampaignPostUtils.getRewardAmount(post))
                    CountryImageLoader.load(itemView.findViewById<CircleImageView>(R.id.countryBadgeImageView))
                } else {
                    itemView.findViewById<FrameLayout>(R.id.profilePostCampaignBadgeFrameLayout).visibility =
                        View.GONE
                }
            }
            // Runs last, after postMedia was given at least one item above.
            bindContent()
        }

        /**
         * Ids are stored as strings, and the check below compares them as strings.
         */
        fun markVideoViewed(postId: Long) {
            CampaignPrefs(context).addViewedVideo(postId.toString())
        }

        /**
         * A new CampaignPrefs is created per call and the stored list is scanned in full.
         */
        fun isVideoViewed(postId: Long): Boolean {
            return CampaignPrefs(context).getViewedVideos().any { it == postId.toString() }
        }

        /**
         * Persists across sessions, so isRated stays true for this id after the app restarts.
         */
        fun markRated(postId: Long) {
            CampaignPrefs(context).addRatedPost(postId.toString())
        }

        fun isRated(postId: Long): Boolean {
            return CampaignPrefs(context).getRatedPosts().any { it == postId.toString() }
        }

        private fun setCommentCount(count: Int) {
            if (count == 0) {
                itemView.findViewById<TextView>(R.id.commentTXT).text =
                    ResourceProvider.getString(R.string.comment)
            } else {
                itemView.findViewById<TextView>(R.id.commentTXT).text =
                    CountFormatter.formatCount(count.toFloat())
            }
        }

        /**
         * A null ultraRate fails the type check, so posts without one hide the animation;
         * otherwise the plaque is set and the animation starts on every bind.
         */
        private fun bindUltraRate(post: Post) {
            if (post.ultraRate !is UltraRate) {
                ViewUtils.hide(itemView.findViewById<RateReceiveAnimationView>(R.id.rate_receive_animation_view))
            } else {
                val ultraRate = post.ultraRate as UltraRate
                itemView.findViewById<RateReceiveAnimationView>(R.id.rate_receive_animation_view).visibility =
                    View.VISIBLE
                itemView.findViewById<RateReceiveAnimationView>(R.id.rate_receive_animation_view)
                    .setPlaqueData(ultraRate.toUltraRatePlaque())
                itemView.findViewById<RateReceiveAnimationView>(R.id.rate_receive_animation_view)
                    .startAnimation()
            }
        }
    }
}

/**
 * Table read by decode from each entry's end backwards; decode uses this array whenever it is
 * non-null.
 */
private val ENCODED_BYTES: ByteArray? = byteArrayOf(
    -24, -22, -92, -48, -45, -50, -60, 27, -111, -45, 9, -103, -62, -32,
    -56, -60, 19, -111, -51, -37, 4, -100, -59, -63, -36, -62, -37, 14, -122, -49, -49, 23, -49, -60, -106,
    -46, -53, -49, -37, 44, 46, -24, 20, 23, 18, 8, 95, -45, 25, 77, -35, 6, 36, 12, 8, 87, -43, 17, 31, 72,
    -32, 9, 5, 32, 6, 31, 82, -54, 19, 19, 91, 19, 8, -38, 22, 15, 19, 31, 0, 0
)
private val ENCODED_SHORTS: ShortArray? = null
/**
 * Added to firstChar to give the first output character.
 */
private const val CHAR_OFFSET = -1849970579
/**
 * Added both to lengthSeed and to a length stored in the table.
 */
private const val LENGTH_OFFSET = 99
/**
 * Added to start to turn it into an index into the table, so callers pass start values relative to
 * this offset.
 */
private const val INDEX_OFFSET = 240324461

// Decodes one entry of the encoded string table, reading it backwards from its end.
private fun decode(shift: Short, start: Int, lengthSeed: Int, firstChar: Int, xorKey: Byte): String {
    // DecoderState fields are shared and changed during decoding, so the lock keeps concurrent
    // calls from mixing each other's state.
    synchronized(DecoderState.lock) {
        val builder = StringBuilder()
        // Example: lengthSeed -96 gives length 3, while lengthSeed -100 gives -1, which switches
        // to the length stored in the table.
        var length = lengthSeed + LENGTH_OFFSET
        // A length read from the table moves the starting index one place further, past the stored
        // length.
        val lengthFromTable = length == -1
        if (lengthFromTable) {
            length = if (ENCODED_BYTES != null) {
                (ENCODED_BYTES[INDEX_OFFSET + start] + LENGTH_OFFSET).toByte().toInt()
            } else {
                (ENCODED_SHORTS!![INDEX_OFFSET + start] + LENGTH_OFFSET).toShort().toInt()
            }
        }
        // A length of zero or less returns an empty string.
        if (length > 0) {
            // Reading starts at the entry's last used position and moves down one entry per
            // character.
            DecoderState.index = start + length - 2 + INDEX_OFFSET + (if (lengthFromTable) 1 else 0)
            DecoderState.key = xorKey.toInt()
            // The first character comes straight from firstChar, so it uses no table byte; a
            // string of length n reads n - 1 entries.
            DecoderState.current = (firstChar + CHAR_OFFSET).toChar()
            builder.append(DecoderState.current)
            DecoderState.previous = DecoderState.current
            DecoderState.count = 1
            // Each character is the previous one plus the table value after adding shift,
            // truncating to the element width and XOR with xorKey.
            while (DecoderState.count < length) {
                if (ENCODED_BYTES != null) {
                    val encoded = ENCODED_BYTES[DecoderState.index--]
                    DecoderState.current = (DecoderState.previous.code +
                            ((encoded + shift).toByte().toInt() xor DecoderState.key.toInt())).toChar()
                } else {
                    val encoded = ENCODED_SHORTS!![DecoderState.index--]
                    DecoderState.current = (DecoderState.previous.code +
                            ((encoded + shift).toShort().toInt() xor DecoderState.key.toInt())).toChar()
                }
                builder.append(DecoderState.current)
                DecoderState.previous = DecoderState.current
                DecoderState.count++
            }
        }
        return builder.toString()
    }
}
