/*
 * Backs a RecyclerView feed with one mutable list of FeedItem rows, each tagged with a ViewType
 * whose number getItemViewType returns and onCreateViewHolder and onBindViewHolder switch on. The
 * list starts with a moments row at index 0, created in init and reached through getItem(0).
 * Upload rows are inserted just below it, posts are appended page by page with a divider before
 * the first "random" post, and a loading row can sit at the end. Each mutating method edits the
 * list and then sends the matching notify call itself. Methods that reach on-screen rows, video
 * playback or sound icons do nothing until onAttachedToRecyclerView has stored the RecyclerView;
 * updateActivePosition picks the row that drives the shared video player.
 */
package app

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.R
import com.belsarel.android.createpost.workmanager.WorkerPostData
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.MomentDataMediaModel
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.getMediaPath
import com.belsarel.lib.widget.FeedContent
import com.belsarel.ultrarate.model.UltraRate
import o.setOnSafeClickListener
import app.HomeMomentAdapter as MomentSection
import app.HomeViewModel as FeedViewModel
import app.forEachIndexedIf as forEachIndexedWhere
import o.HomeMomentsBinder as MomentViewHolder
import o.LykaPlayer as FeedVideoPlayer
import o.UploadCancelListener as UploadActionListener
import o.UploadViewHolder as UploadingViewHolder

class SocialFeedAdapter(
    context: Context,
    private val listener: SocialFeedListener?,
    isPlaying: Boolean
) : BaseRecyclerAdapter<BaseRecyclerAdapter.BaseViewHolder, FeedItem>(context), FeedPostCallback {

    companion object {
        /**
         * Tag passed to AppLogger.debug by updatePostCount and updateUser.
         */
        private val TAG: String = SocialFeedAdapter::class.java.simpleName
    }

    /**
     * The numbers are what getItemViewType hands to RecyclerView, and onCreateViewHolder maps them
     * back, so each value must stay unique. The POST_MOMENT_ types have no branch in
     * onCreateViewHolder and fall to its else case.
     */
    enum class ViewType(val type: Int) {
        MOMENT(1),
        POST_NORMAL_SLIDER(2),
        POST_NORMAL_IMAGE(3),
        POST_NORMAL_VIDEO(4),
        POST_MOMENT_SLIDER(5),
        POST_MOMENT_IMAGE(6),
        POST_MOMENT_VIDEO(7),
        POST_RE_POST_SLIDER(8),
        POST_RE_POST_IMAGE(9),
        POST_RE_POST_VIDEO(10),
        COMPONENT_UPLOADING(11),
        COMPONENT_LOADING(12),
        COMPONENT_DIVIDER(13),
        COMPONENT_SOCIAL_TAB(14)
    }

    /**
     * Set once the first "random" post has been seen, so checkRandomDivider adds at most one
     * divider until clearPosts resets it.
     */
    private var randomSectionStarted: Boolean = false
    /**
     * Counter copied into each new FeedItem's position and then incremented, so rows get
     * increasing numbers in creation order.
     */
    private var nextPosition: Int = 0
    /**
     * Read only when an upload view holder is created, so setting it later affects only holders
     * built afterwards.
     */
    private var uploadListener: UploadActionListener? = null
    /**
     * Stays null until onAttachedToRecyclerView; every lookup of an on-screen view holder goes
     * through it.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Must be assigned before the moments row is first created in onCreateViewHolder, since
     * reading an unset lateinit property throws.
     */
    lateinit var viewModel: FeedViewModel
    /**
     * Index of the row that drives video playback; -1 means none has been picked yet.
     */
    private var activePosition: Int = -1
    /**
     * Obtained from getInstance() on first use; onSoundToggled reads the mute state from
     * getInstance() as well.
     */
    private val videoPlayer: FeedVideoPlayer by lazy { FeedVideoPlayer.getInstance() }
    /**
     * Copied into each post view holder when it is created, so setAutoPlay only affects holders
     * built afterwards.
     */
    private var autoPlay: Boolean = true

    init {
        // Called before any row exists, so the initial rows below are added without notify calls.
        setAutoNotify(false)

        // Added first, which is what lets getItem(0) stand for the moments row elsewhere.
        addMomentItem()

        if (isPlaying)
        addSocialTabItem()
    }

    // region [ public-methods ]

    fun setUploadListener(uploadListener: UploadActionListener?) {
        this.uploadListener = uploadListener
    }

    /**
     * Both arguments are read as adapter positions, first and last, not as a start and a count.
     * Example: (2, 4) checks rows 2, 3 and 4 and returns the ids of those that are normal posts or
     * reposts.
     */
    fun getVisiblePostIds(firstVisibleItem: Int, visibleItemCount: Int): List<Long> {
        val size = this.getItemCount()
        // A first position of -1 means nothing is visible yet; a last position beyond the list
        // size returns nothing instead of reading past the end.
        return if (firstVisibleItem == -1 || size == 0 || visibleItemCount > size) {
            emptyList()
        } else {
            val indexes = firstVisibleItem..visibleItemCount
            val ids = indexes.toList().mapNotNull {
                val itemViewModel = this.items[it]
                when (itemViewModel.type) {
                    ViewType.POST_NORMAL_SLIDER,
                    ViewType.POST_NORMAL_IMAGE,
                    ViewType.POST_NORMAL_VIDEO,
                    ViewType.POST_RE_POST_SLIDER,
                    ViewType.POST_RE_POST_IMAGE,
                    ViewType.POST_RE_POST_VIDEO -> {
                        itemViewModel.id
                    }
                    else -> null
                }
            }
            // The same id can appear on more than one row, so duplicates are dropped before
            // returning.
            ids.distinct()
        }
    }

    /**
     * Updates every row whose id matches and re-binds it only when at least one of the three
     * counts differs, which avoids redrawing rows on an unchanged refresh.
     */
    fun updatePostCount(postId: Long, rateCount: Int, commentCount: Int, repostCount: Int) {
        this.items.forEachIndexedWhere({ it.id == postId }) { (index, _) ->
            val post = this.items[index].post
            post?.let {
                val hasChanges: Boolean = (it.rateCount != rateCount) || (it.commentCount != commentCount) || (it.rePostCount != repostCount)
                AppLogger.debug(TAG, "updatePostCount did change: postId:$postId $hasChanges")
                if (hasChanges) {
                    it.rateCount = rateCount
                    it.commentCount = commentCount
                    it.rePostCount = repostCount

                    this.notifyItemChanged(index)
                }
            }
        }
    }

    fun setAutoPlay(isPlaying: Boolean) {
        this.autoPlay = isPlaying
    }

    /**
     * Resets the divider state and counter, stops any playing video, and keeps only the moments,
     * uploading and social tab rows.
     */
    fun clearPosts() {
        // Clean up
        nextPosition = 0
        randomSectionStarted = false

        videoPlayer.pauseAll()
        val size = items.size
        items.removeAll { it.type !== ViewType.MOMENT && it.type !== ViewType.COMPONENT_UPLOADING && it.type !== ViewType.COMPONENT_SOCIAL_TAB }
        // The removed rows are reported as one block at the tail starting at the new size.
        // Example: 10 rows with 3 kept gives a removal of 7 rows starting at 3, which assumes the
        // kept rows sit at the front.
        this.notifyItemRangeRemoved(items.size, size - items.size)
    }

    /**
     * Skips an upload whose requestId already has a row, so repeated calls for the same work show
     * it once. New uploads go to index 1, just under the moments row, so newer uploads appear
     * above older ones.
     */
    fun addUploadingItem(workerPostData: WorkerPostData) {
        val existingIndex = this.items.indexOfFirst {
            it.type === ViewType.COMPONENT_UPLOADING && it.workerPostData?.requestId == workerPostData.requestId
        }

        if (existingIndex == -1) {
            // The upload is not shown yet
            this.items.add(1, createUploadingItem(workerPostData))
            this.notifyItemInserted(1)
        }
    }

    /**
     * Matches on requestId alone, without checking the row type, and does nothing when no row has
     * it.
     */
    fun removeUploadingItem(requestId: Long) {
        val index = this.items.indexOfFirst { it.workerPostData?.requestId == requestId }
        if (index > -1 && index < this.items.size) {
            this.items.removeAt(index)
            this.notifyItemRemoved(index)
        }
    }

    /**
     * With no status given, the row is marked UPLOAD_INTERRUPTED and re-bound.
     */
    fun updateUploadStatus(requestId: Long, uploadStatus: UploadStatus = UploadStatus.UPLOAD_INTERRUPTED) {
        val index = this.items.indexOfFirst { it.workerPostData?.requestId == requestId }
        if (index > -1 && index < this.items.size) {
            val innerModel = this.items[index]
            innerModel.workerPostData?.status = uploadStatus

            this.notifyItemChanged(index)
        }
    }

    /**
     * Acts only when the upload row is on screen; otherwise neither the stored progress nor the
     * status changes.
     */
    fun updateUploadProgress(status: UploadStatus, requestId: Long, progress: Int, currentItem: Int) {
        val index = this.items.indexOfFirst {
            it.type === ViewType.COMPONENT_UPLOADING && it.workerPostData?.requestId == requestId
        }

        if (index > -1 && index < this.items.size) {
            // Find the view holder of the item if it is on screen
            val rcItem = this.recyclerView?.findViewHolderForAdapterPosition(index)
            if (rcItem != null && rcItem is UploadingViewHolder) {
                val item = this.items[index]
                val requestDetail = item.workerPostData

                val filesSize: Int = requestDetail?.files?.size ?: 0
                // progress is added to the stored processingCount. Example: a stored 30 plus
                // progress 10 stores 40 and passes 40 to the holder, together with the file count,
                // which is 0 when there is no files list.
                val progressSum = (requestDetail?.processingCount ?: 0).plus(progress)

                requestDetail?.processingCount = progressSum
                requestDetail?.status = status

                rcItem.updateStatus(status, currentItem, progressSum, filesSize)
            }
        }
    }

    /**
     * The message goes straight to the visible holder and is not stored on the row, so it is lost
     * if the row is off screen.
     */
    fun showUploadError(requestId: Long, message: String) {
        val index = this.items.indexOfFirst {
            it.type === ViewType.COMPONENT_UPLOADING && it.workerPostData?.requestId == requestId
        }

        if (index > -1 && index < this.items.size) {
            // Find the view holder of the item if it is on screen
            val rcItem = this.recyclerView?.findViewHolderForAdapterPosition(index)
            if (rcItem != null && rcItem is UploadingViewHolder) {
                rcItem.showMessage(message)
            }
        }
    }

    /**
     * Drops repeated ids within the batch and ids already in the list, then appends the rest in
     * order. prevItem starts as the last row's post, so a divider can be placed between the
     * previous page and this one.
     */
    fun addPosts(posts: List<Post>) {
        val currentList = this.items
        var prevItem : Post? = this.getLastPost();
        val uniqueList = posts.distinctBy { it.id }
        val filteredList = uniqueList.filter { post ->
            !currentList.any { item -> item.id == post.id }
        }

        filteredList.forEachIndexed { _, post ->
            this.checkRandomDivider(prevItem, post)

            this.items.add(this.createPostItem(post))
            // Each post is announced as it is added, so a divider added in between keeps its place.
            this.notifyItemInserted(this.items.size - 1)
            prevItem = post
        }
    }

    /**
     * Adds at most one loading row, always at the end of the list.
     */
    fun showLoading() {
        /**
         * Start loading
         */
        if (!this.isLoading()) {
            this.items.add(this.createLoadingItem())
            this.notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * Removes the last loading row, if any, and notifies its index.
     */
    fun hideLoading() {
        /**
         * Remove loading
         */
        val loadingIndex = this.findLoadingIndex()
        if (loadingIndex != -1) {
            this.items.removeAt(loadingIndex)
            this.notifyItemRemoved(loadingIndex)
        }
    }

    fun isLoading(): Boolean {
        val loadingIndex = this.findLoadingIndex()
        return loadingIndex != -1
    }

    /**
     * Replaces the Post object on every row with this id, then re-binds it.
     */
    fun updatePost(post: Post) {
        this.items.forEachIndexedWhere({
            it.id == post.id
        }) { (index, _) ->
            this.items[index].post = post
            this.notifyItemChanged(index)
        }
    }

    /**
     * Re-binds the matching rows without changing their data, for posts whose objects were already
     * changed in place.
     */
    fun refreshPost(postId: Long) {
        this.items.forEachIndexedWhere({
            it.id == postId
        }) { (index, _) ->
            this.notifyItemChanged(index)
        }
    }

    /**
     * Hands the local id, the server id and the date to the moments section at index 0.
     */
    fun onMomentUploaded(local: Long, database: Long, date: String) {
        this.getItem(0).moment?.updateMedia(local, database, date)
        this.logDebug("momentUploadSuccess: temp: $local new: $database date: $date")
    }

    /**
     * Also matches rows whose parentId is this id, so reposts of a deleted post are removed with
     * it.
     */
    fun removePostWithId(postId: Long) {
        val indexes = ArrayList<Int>()
        this.items.forEachIndexedWhere({
            it.id == postId || it.parentId == postId
        }) { (index, item) ->
            indexes.add(index)
            this.logDebug("removePostWithId search: $index postId: ${item.id} parentId: ${item.parentId} but the required is: $postId")
        }

        // Remove from the end so the remaining indexes stay valid
        for (i in indexes.size - 1 downTo 0) {
            val index = indexes[i]
            this.items.removeAt(index)
            this.notifyItemRemoved(index)
            this.logDebug("removePostWithId remove: $index")
        }
    }

    /**
     * Puts a single post at the top of the posts, below any upload rows. Example: upload rows at 1
     * and 2 place it at 3; with none it goes to 1. isNew is not read.
     */
    fun addPost(post: Post, isNew: Boolean = false) {
        val lastUploadingIndex = this.items.indexOfLast { it.type == ViewType.COMPONENT_UPLOADING }
        // Insert below the uploading items, or right after the first item
        val index = if (lastUploadingIndex != -1) lastUploadingIndex + 1 else 1
        this.items.add(index, this.createPostItem(post))
        this.notifyItemInserted(index)
    }

    /**
     * Goes to the moments section without a notify call, so any redraw is left to that section.
     */
    fun addNewMoment(mediaModel: MomentDataMediaModel) {
        val item = this.getItem(0)

        this.logDebug("momentMyNewMoment")

        item.moment?.addMedia(mediaModel)
    }

    fun updateMomentPosition(position: Int) {
        this.getItem(0).moment?.updatePosition(position)
    }

    /**
     * A refresh replaces the moments data and refreshes the moments holder if it is on screen;
     * otherwise each entry is appended through addItem.
     */
    fun updateMoments(isRefresh: Boolean, data: List<MomentDataModel>) {
        val item = this.getItem(0)
        if (isRefresh) {
            item.moment?.setData(data.toMutableList())
            val viewHolder = this.recyclerView?.findViewHolderForAdapterPosition(0)
            if (viewHolder is MomentViewHolder) {
                viewHolder.refresh()
            }
        } else {
            data.forEach { item.moment?.addItem(it) }
        }
    }

    /**
     * Re-plays the video of the active row through its FeedContent view, only when the position is
     * in range and its holder is a post holder currently on screen.
     */
    fun playActiveVideo() {
        val position = this.activePosition
        if (position > -1 && position < getItemCount()) {
            val recycler = this.recyclerView
            if (recycler != null) {
                val viewHolder = recycler.findViewHolderForAdapterPosition(this.activePosition)
                if (viewHolder != null && viewHolder is FeedPostViewHolder) {
                    viewHolder.itemView.findViewById<FeedContent>(R.id.view_feed_content).refreshVideo()
                }
            }
        }
    }

    /**
     * Visits rows whose post owner has the same id as the given user.
     */
    fun updateUser(user: User) {
        this.items.forEachIndexedWhere({
            val post = it.post
            val owner = post?.owner
            post != null && owner != null && owner.id == user.id
        }) { (index, item) ->
            val post = item.post
            val owner = post?.owner

            val userNotChanged = post != null && owner != null && owner.id == user.id
            // Only a change in isFollowing counts; a new username or picture alone does not
            // re-bind the row, but is copied when isFollowing differs. Example: stored false and
            // given true copies all four fields and notifies.
            val hasChanges: Boolean = if (userNotChanged) {
                val resultOwner = item.post?.owner
                !(resultOwner != null && resultOwner.isFollowing == user.isFollowing)
            } else {
                false
            }

            AppLogger.debug(TAG, "User did change: userId:${user.id} $hasChanges")
            if (hasChanges) {
                item.post?.owner?.id = user.id
                item.post?.owner?.username = user.username
                item.post?.owner?.profilePictureUrl = user.profilePictureUrl
                item.post?.owner?.isFollowing = user.isFollowing

                this.notifyItemChanged(index)
            }
        }
    }

    // endregion

    // region [private-methods]

    private fun findLoadingIndex(): Int {
        return this.items.indexOfLast { ViewType.COMPONENT_LOADING == it.type }
    }

    /**
     * Returns null on an empty list, otherwise the post of the last row; rows built with no post
     * give null.
     */
    private fun getLastPost(): Post? {
        val lastIndex : Int = this.itemCount - 1
        if (lastIndex == -1) {
            return null
        }
        val lastRowData: FeedItem = this.items[lastIndex]
        return if (lastRowData.type.toString().contains("component")) {
            null
        } else {
            lastRowData.post
        }
    }

    /**
     * A random post with no previous post only starts the section, so a feed that begins with
     * random posts gets no divider. Example: previous post "following", next post "Random" appends
     * a divider and then the post. The String? equals call is false for a null postType.
     */
    private fun checkRandomDivider(prevPost: Post?, post: Post?) {
        if (prevPost == null && post?.postType.equals("random", ignoreCase = true)) {
            this@SocialFeedAdapter.randomSectionStarted = true
        } else if (prevPost != null) {
            if (!this@SocialFeedAdapter.randomSectionStarted
            && post?.postType.equals("random", ignoreCase = true)
                ) {
                this.randomSectionStarted = true
                this.addDividerItem()
            }
        }
    }

    /**
     * Appended at the end and notified right away, so it lands just before the post addPosts adds
     * next.
     */
    private fun addDividerItem() {
        val itemModel = FeedItem().also {
            it.position = nextPosition++
            it.type = ViewType.COMPONENT_DIVIDER
        }
        this@SocialFeedAdapter.items.add(itemModel)
        this@SocialFeedAdapter.notifyItemInserted(this@SocialFeedAdapter.items.size - 1)
    }

    private fun createLoadingItem(): FeedItem {
        return FeedItem().also {
            it.position = nextPosition++
            it.type = ViewType.COMPONENT_LOADING
        }
    }

    /**
     * The moments section gets the adapter's listener and an empty list; its data comes later
     * through updateMoments.
     */
    private fun addMomentItem() {
        this@SocialFeedAdapter.items.add(
            FeedItem().apply {
                position = nextPosition++ // Position the moment at the top
                type = ViewType.MOMENT
                moment = MomentSection(this@SocialFeedAdapter.context)
                this.moment?.listener = listener
                this.moment?.setData(ArrayList())
            }
        )
    }

    private fun addSocialTabItem() {
        this@SocialFeedAdapter.items.add(
            FeedItem().apply {
                position = nextPosition++
                type = ViewType.COMPONENT_SOCIAL_TAB
            }
        )
    }

    /**
     * Holds the WorkerPostData object itself, so status and progress written later through the row
     * change that object.
     */
    private fun createUploadingItem(item: WorkerPostData): FeedItem {
        return FeedItem().also {
            it.position = nextPosition++
            it.workerPostData = item
            it.type = ViewType.COMPONENT_UPLOADING
        }
    }

    /**
     * A parentId above 0 marks a repost and selects the repost layouts; the row id is the post id,
     * which the lookups by id depend on.
     */
    private fun createPostItem(post: Post): FeedItem {
        return FeedItem().also {
            it.position = nextPosition++
            it.id = post.id
            it.parentId = post.parentId
            it.post = post
            if (post.parentId > 0) {
                it.type = getRepostViewType(post.postMedia)
            } else {
                it.type = getPostViewType(post.postMedia)
            }
        }
    }

    /**
     * More than one media item means a slider; no media gives the image layout. With one item, a
     * null type is set to "image" on the MediaContent itself; "link" shows as an image and any
     * other unknown type as a slider.
     */
    private fun getPostViewType(mediaList: List<MediaContent>): ViewType {
        return if (mediaList.size > 1) {
            ViewType.POST_NORMAL_SLIDER
        } else if (mediaList.isNotEmpty()) {
            val type = mediaList[0].apply {
                if (this.type == null) this.type = "image"
            }.let { it.type }

            when(type) {
                "video" -> ViewType.POST_NORMAL_VIDEO
                "image" -> ViewType.POST_NORMAL_IMAGE
                "link" -> ViewType.POST_NORMAL_IMAGE
                else -> ViewType.POST_NORMAL_SLIDER
            }
        } else {
            ViewType.POST_NORMAL_IMAGE
        }
    }

    /**
     * Same as getPostViewType except that one item of any type other than "video" gives the repost
     * image layout, never a slider.
     */
    private fun getRepostViewType(mediaList: List<MediaContent>): ViewType {
        return if (mediaList.size > 1) {
            ViewType.POST_RE_POST_SLIDER
        } else if (mediaList.isNotEmpty()) {
            val type = mediaList[0].apply {
                if (this.type == null) this.type = "image"
            }.let { it.type }

            when(type) {
                "image" -> ViewType.POST_RE_POST_IMAGE
                "video" -> ViewType.POST_RE_POST_VIDEO
                else -> ViewType.POST_RE_POST_IMAGE
            }
        } else {
            ViewType.POST_RE_POST_IMAGE
        }
    }

    /**
     * The second argument is read as the last visible position. When first and last are equal that
     * row is used directly; otherwise the post showing the most height wins. Example: first 3,
     * last 5 asks findMostVisiblePosition(3, 5).
     */
    fun updateActivePosition(firstVisibleItem: Int, visibleItemCount: Int, forceUpdate: Boolean) {
        val size = this.getItemCount()
        if (size == 0 || visibleItemCount > size) {
            return
        }
        val position: Int
        if (firstVisibleItem == visibleItemCount) {
            this.logDebug("updateActivePosition: same isForced: $forceUpdate")
            position = firstVisibleItem
        } else {
            this.logDebug("updateActivePosition: not the same isForced: $forceUpdate")
            position = this.findMostVisiblePosition(firstVisibleItem, visibleItemCount)
        }
        this.logDebug("updateActivePosition: indexs ${firstVisibleItem..visibleItemCount}")
        this.logDebug("updateActivePosition: index: $position")
        // Playback changes only when the chosen row differs or forceUpdate is set, so repeated
        // scroll callbacks over the same row don't restart the video.
        if (this.activePosition != position || forceUpdate) {
            this.activePosition = position
            if (this.activePosition in 0 until getItemCount()) {
                val innerModel = items[this.activePosition]
                // A video row plays its first media path; a video row with no post or media leaves
                // the player as it is, while any other row type pauses all videos.
                if (innerModel.type === ViewType.POST_NORMAL_VIDEO || innerModel.type === ViewType.POST_RE_POST_VIDEO) {
                    // Video -> play it
                    innerModel.post?.let { post ->
                        post.postMedia?.firstOrNull()?.let {
                            this.videoPlayer.playByReference(it.getMediaPath(), true)
                        }
                    }
                } else {
                    this.videoPlayer.pauseAll()
                }
            }
        }
    }

    /**
     * Only views currently attached to the RecyclerView are updated; post holders bound later must
     * read the mute state themselves.
     */
    override fun onSoundToggled() {
        val isMuted = FeedVideoPlayer.getInstance().isMuted()
        val childCount = this.recyclerView?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = this.recyclerView?.getChildAt(i)
            if (child != null) {
                val childViewHolder = this.recyclerView?.getChildViewHolder(child)
                if (childViewHolder != null) {
                    val viewHolder = childViewHolder as? FeedPostViewHolder
                    if (viewHolder != null) {
                        val soundButton = viewHolder.contentView
                            .findViewById<FeedContent>(R.id.view_feed_content)
                            .findViewById<ImageView>(R.id.soundBTN)
                        soundButton?.setImageDrawable(
                            ActivityCompat.getDrawable(
                                this.context,
                                if (isMuted) R.drawable.sounds_off else R.drawable.sounds_on
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The reference is compared with the row id as text. Example: id 42 matches "42".
     */
    override fun onRateSent(reference: String, rateSent: Int) {
        this.items.forEachIndexedWhere({
            it.id.toString() == reference
        }) { (index, _) ->
            val post = this.items[index].post
            post?.rateSent = rateSent

            this.notifyItemChanged(index)
        }
    }

    /**
     * Stores the ultra rate and adds its amount, converted with toInt, to rateCount, with null
     * adding 0. Example: 5 on a count of 12 gives 17. onPostRated is called once, even when no row
     * matched.
     */
    override fun onUltraRateSent(reference: String, ultraRate: UltraRate) {
        this.items.forEachIndexedWhere({
            it.id.toString() == reference
        }) { (_, item) ->
            item.post?.ultraRate = ultraRate

            item.post?.let { post ->
                post.rateCount = post.rateCount + (ultraRate.ratingAmount?.toInt() ?: 0)
            }
        }

        this.listener?.onPostRated()
    }

    /**
     * Returns the first position when the range is reversed. Otherwise it starts from the first
     * position, even if that row is not a post, and replaces it only with a post row showing more
     * height.
     */
    private fun findMostVisiblePosition(originalFirstVisibleItem: Int, originalLastVisibleItem: Int): Int {
        if (originalFirstVisibleItem > originalLastVisibleItem) {
            return originalFirstVisibleItem
        }

        var biggestVisibleRectHeight = 0
        var mostVisibleItemPosition = originalFirstVisibleItem

        for (i in originalFirstVisibleItem .. originalLastVisibleItem) {
            if (i < this.items.size) {
                val innerModel = this.items[i]

                if (innerModel.type === ViewType.MOMENT
                    || innerModel.type === ViewType.COMPONENT_SOCIAL_TAB
                    || innerModel.type === ViewType.COMPONENT_UPLOADING
                    || innerModel.type === ViewType.COMPONENT_LOADING
                    || innerModel.type === ViewType.COMPONENT_DIVIDER) {
                    // Do nothing for items that are not posts
                } else {
                    // Post rows that are off screen have no holder and are skipped.
                    if (recyclerView != null) {
                        val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(i) as FeedPostViewHolder?
                        viewHolder?.let {
                            val view = it.contentView.findViewById<FeedContent>(R.id.view_feed_content)
                            view?.let {
                                val actualPosition = Rect()
                                val screen = Rect()
                                view.getGlobalVisibleRect(actualPosition)

                                recyclerView!!.getGlobalVisibleRect(screen)

                                // intersect shrinks actualPosition to the part inside the list
                                // bounds, so height() is the visible height. Example: 200 px shown
                                // for row 3 and 600 px for row 4 picks row 4; an equal height
                                // keeps the earlier row.
                                if (actualPosition.intersect(screen)) {
                                    // Get the visible height of View
                                    val visibleHeight = actualPosition.height()

                                    if (biggestVisibleRectHeight < visibleHeight) {
                                        biggestVisibleRectHeight = visibleHeight
                                        mostVisibleItemPosition = i
                                    }
                                }
                            }
                        }
                    }
                }

                if (i == originalLastVisibleItem) {
                    break
                }
            }
        }

        return mostVisibleItemPosition
    }

    override fun provideRecyclerView(): RecyclerView? {
        return this.recyclerView
    }

    override fun provideContext(): Context {
        return this.context
    }

    /**
     * The row id is the post id for post rows; other rows keep whatever default FeedItem gives.
     */
    override fun getItemId(position: Int): Long {
        val itemModel = this.getItem(position)
        return itemModel.id
    }

    /**
     * A row with no type reports 0, which onCreateViewHolder sends to its fallback branch.
     */
    override fun getItemViewType(position: Int): Int {
        val type = this.getItem(position).type?.type
        return type ?: 0
    }

    /**
     * Post and repost types share FeedPostViewHolder and differ only in layout and in the
     * "slider", "image" or "video" string. Any type without a branch here gets a plain holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseViewHolder {
        return when (viewType) {
            ViewType.POST_NORMAL_SLIDER.type -> {
                this.createPostViewHolder(viewGroup, "slider", R.layout.adapter_feed_post)
            }
            ViewType.POST_NORMAL_IMAGE.type -> {
                this.createPostViewHolder(viewGroup, "image", R.layout.adapter_feed_post)
            }
            ViewType.POST_NORMAL_VIDEO.type -> {
                this.createPostViewHolder(viewGroup, "video", R.layout.adapter_feed_post)
            }
            ViewType.POST_RE_POST_SLIDER.type -> {
                this.createPostViewHolder(viewGroup, "slider", R.layout.adapter_feed_repost)
            }
            ViewType.POST_RE_POST_IMAGE.type -> {
                this.createPostViewHolder(viewGroup, "image", R.layout.adapter_feed_repost)
            }
            ViewType.POST_RE_POST_VIDEO.type -> {
                this.createPostViewHolder(viewGroup, "video", R.layout.adapter_feed_repost)
            }
            ViewType.COMPONENT_LOADING.type -> {
                BaseRecyclerAdapter.BaseViewHolder(viewGroup.inflate(R.layout.item_adapter_loading, false))
            }
            ViewType.COMPONENT_DIVIDER.type -> {
                BaseRecyclerAdapter.BaseViewHolder(viewGroup.inflate(R.layout.item_adapter_divider, false))
            }
            ViewType.COMPONENT_UPLOADING.type -> {
                UploadingViewHolder(viewGroup.inflate(R.layout.item_adapter_uploading, false), uploadListener)
            }
            ViewType.COMPONENT_SOCIAL_TAB.type -> {
                BaseRecyclerAdapter.BaseViewHolder(viewGroup.inflate(R.layout.item_adapter_social_tab, false))
            }
            ViewType.MOMENT.type -> {
                MomentViewHolder(
                    this.context,
                    viewGroup.inflate(R.layout.adapter_feed_moment, false),
                    this.viewModel
                )
            }
            else -> {
                BaseRecyclerAdapter.BaseViewHolder(viewGroup.inflate(R.layout.adapter_feed_normal_image))
            }
        }
    }

    /**
     * The holder gets this adapter as its callback, which is how onSoundToggled, onRateSent and
     * onUltraRateSent are reached.
     */
    private fun createPostViewHolder(viewGroup: ViewGroup, viewType: String, contentId: Int): FeedPostViewHolder {
        val layoutView = viewGroup.inflate(contentId, false)
        return FeedPostViewHolder(layoutView, viewType, this.autoPlay, this)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Post rows must carry a post and the moments row a moment, because both are read with !!;
     * rows built by createPostItem and addMomentItem always set them.
     */
    override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int) {
        val item = this.getItem(position)
        when (item.type) {
            ViewType.POST_NORMAL_SLIDER,
            ViewType.POST_NORMAL_IMAGE,
            ViewType.POST_NORMAL_VIDEO -> {
                val itemViewHolder = holder as FeedPostViewHolder
                itemViewHolder.bindPost(item.post!!)
            }
            ViewType.POST_RE_POST_SLIDER,
            ViewType.POST_RE_POST_IMAGE,
            ViewType.POST_RE_POST_VIDEO -> {
                val itemViewHolder = holder as FeedPostViewHolder
                itemViewHolder.bindRepost(item.post!!)
            }
            ViewType.MOMENT -> {
                val itemViewHolder = holder as MomentViewHolder
                itemViewHolder.setAdapter(item.moment!!)
            }
            ViewType.COMPONENT_UPLOADING -> {
                val itemViewHolder = holder as UploadingViewHolder
                // An upload row without WorkerPostData is left unbound.
                item.workerPostData?.let(itemViewHolder::bind)
            }
            ViewType.COMPONENT_LOADING -> {}
            ViewType.COMPONENT_DIVIDER -> {}
            ViewType.COMPONENT_SOCIAL_TAB -> {
                // The click listeners are set again on every bind, so a recycled tab row always
                // calls the current listener.
                val socialTabs = holder.itemView.findViewById<LinearLayout>(R.id.clipLinearLayout)
                socialTabs.setOnSafeClickListener {
                    this.listener?.onClipsClicked()
                }

                val forYouBtn = holder.itemView.findViewById<TextView>(R.id.forYouTextView)
                forYouBtn.setOnSafeClickListener {
                    this.listener?.onForYouClicked()
                }

                val followingBtn = holder.itemView.findViewById<TextView>(R.id.liveTextView)
                followingBtn.setOnSafeClickListener {
                    this.listener?.onLiveClicked()
                }
            }
            else -> {}
        }
    }

    /**
     * Keeping this reference is what enables every lookup of an on-screen view holder in this
     * adapter.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    // endregion
}
