/*
 * Fills a list of trending posts with an optional trailing loading row, and binds each post either
 * to an image or to a muted video that may start on its own. Posts are appended in batches through
 * addPosts, and each one is wrapped in an AdapterItem whose id comes from a counter that
 * clearItems does not reset. addLoadingItem and removeLoadingItem look only at the last row, so
 * the spinner goes after existing posts and comes off before the next batch is appended. Players
 * come from VideoPlayerManager.getInstance, and releaseCache frees them.
 */
package ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.belsarel.R
import com.belsarel.core_lib.model.Post
import com.belsarel.service.storage.model.ExploreDataModel
import o.AvatarLoader
import o.ScreenNavigator
import o.VideoPlayerManager
import o.ViewUtils
import o.bindUser
import o.loadImage

class ExploreTrendingAdapter(
    context: Context,
    private val exploreDataModel: ExploreDataModel,
    val isSnapshot: Boolean = false
) : BaseListAdapter(context) {

    companion object {
    }

    private var playerCache: VideoPlayerManager? = VideoPlayerManager.getInstance(context)

    init {
        playerCache?.run {
            // Limits the manager to five players and turns looping off for the trending videos.
            setMaxPlayers(5)
            setLooping(false)
        }
    }

    /**
     * Incremented for every post and loading row and never reset, so ids stay unique across
     * clears.
     */
    private var nextId = 0

    val playerManager: VideoPlayerManager?
        get() = playerCache

    fun releaseCache() {
        playerCache?.release()
    }

    fun clearItems() {
        getItems().clear()
        notifyDataSetChanged()
    }

    fun addPosts(posts: List<Post>) {
        // The loop leaves startIndex at the new size, and subtracting posts.size gives the first
        // inserted position. For example, 4 existing items plus 3 posts notify the range (4, 3).
        // An empty list notifies a range of length zero.
        var startIndex = getItems().size
        for (post in posts) {
            getItems().add(createPostItem(post))
            startIndex++
        }

        notifyItemRangeInserted(startIndex - posts.size, posts.size)
    }

    private fun createPostItem(post: Post) = AdapterItem().apply {
        setItemId(nextId++)
        setPostId(post.id)
        setPost(post)
        setType(AdapterItemType.POST)
    }

    fun addLoadingItem() {
        var lastIndex = itemCount - 1
        // An empty list gets no loading row, so the spinner only appears below content that is
        // already there.
        if (lastIndex == -1) {
            return
        }

        val lastItem = getItems()[lastIndex] as AdapterItem
        // Checking the type means repeated calls add at most one loading row.
        if (lastItem.getType() != AdapterItemType.LOADING) {
            getItems().add(createLoadingItem())
            notifyItemInserted(lastIndex + 1)
        }
    }

    private fun createLoadingItem() = AdapterItem().apply {
        setItemId(nextId++)
        setType(AdapterItemType.LOADING)
    }

    fun removeLoadingItem() {
        val lastIndex = itemCount - 1
        if (lastIndex == -1) {
            return
        }

        val lastItem = getItems()[lastIndex] as AdapterItem
        // The last row is removed only when it is the spinner, so posts are never dropped by this
        // call.
        if (lastItem.getType() == AdapterItemType.LOADING) {
            getItems().removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.ItemViewHolder {
        return when {
            // Post rows get the playable holder and placeholder rows get a plain holder. Every
            // other type, including LOADING, falls back to the loading layout.
            viewType == AdapterItemType.POST.getValue() ->
                PostViewHolder(
                    inflateView(
                        parent,
                        R.layout.adapter_explore_child_trending
                    )
                )

            viewType == AdapterItemType.TRENDING_PLACEHOLDER.getValue() ->
                BaseListAdapter.ItemViewHolder(
                    inflateView(
                        parent,
                        R.layout.item_adapter_trending_placeholder
                    )
                )

            else ->
                BaseListAdapter.ItemViewHolder(
                    inflateView(
                        parent,
                        R.layout.item_adapter_loading
                    )
                )
        }
    }

    override fun onBindViewHolder(holder: BaseListAdapter.ItemViewHolder, position: Int) {
        val action = getItem(position) as AdapterItem
        holder.setItem(action)
        if (holder is PostViewHolder) {
            // The first and eighth post of every twelve start playing on their own
            val autoPlay = when (position % 12) {
                0, 7 -> true
                else -> false
            }
            // An item without a post is bound to an empty Post, so the holder is still rebound
            // instead of keeping its previous content.
            holder.bind((action.getPost() ?: Post()), autoPlay)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item type's value is the view type that onCreateViewHolder switches on.
        return (getItem(position) as AdapterItem).getType().getValue()
    }

    override fun getItemCount(): Int {
        return getItems().size
    }

    inner class PostViewHolder(view: View) : BaseListAdapter.ItemViewHolder(view) {

        private var post: Post? = null

        private val avatar = view.findViewById<ImageView>(R.id.iv_avatar)
        private val username = view.findViewById<TextView>(R.id.tv_username)
        private val thumbnail = view.findViewById<ImageView>(R.id.iv_content)
        private val name = view.findViewById<TextView>(R.id.tv_name)
        private val playerView = view.findViewById<PlayerView>(R.id.pv_feed)
        private val playerLayout = view.findViewById<View>(R.id.fl_player)
        private val container = view.findViewById<View>(R.id.ll_container)
        private val playButton = view.findViewById<ImageView>(R.id.iv_play_button)

        init {
            // A click opens the explore screen only in snapshot mode; otherwise it does nothing.
            container.setOnClickListener { onItemClick() }
        }

        fun bind(item: Post, autoPlay: Boolean) {
            this.post = item

            username.bindUser(item.owner)
            AvatarLoader.loadAvatar(avatar, item.owner)

            name.text = item.title

            // With no media the player, thumbnail and play button are hidden so a recycled holder
            // shows nothing from its previous binding.
            if (!item.postMedia.isNullOrEmpty()) {
                val content = item.postMedia.first()
                if (content.type == "video") {
                    ViewUtils.show(playButton)
                    val videoUrl = content.videoClipUrl
                    // The thumbnail URL is used only when there is no clip URL, and it falls back
                    // to "/" when missing.
                    val thumbnailUrl = content.videoThumbnailUrl ?: "/"
                    // A video post without a clip URL shows its thumbnail as a still image
                    // instead.
                    if (!videoUrl.isNullOrEmpty()) {
                        playVideo(videoUrl, item.id, autoPlay)
                    } else {
                        showImage(thumbnailUrl)
                    }
                } else {
                    ViewUtils.hide(playButton)
                    showImage(content.path)
                }
            } else {
                ViewUtils.hide(playButton)
                ViewUtils.hide(playerLayout)
                ViewUtils.hide(thumbnail)
                playerView.player = null
            }
        }

        private fun playVideo(url: String, postId: Long, autoPlay: Boolean) {
            ViewUtils.show(playerLayout)
            ViewUtils.hide(thumbnail)

            AppLogger.instance
                .log("general", "trending videoURL : $url")

            var player: SimpleExoPlayer? = null
            // Without a manager the player stays null, so the view is detached and nothing plays.
            playerManager?.let { cache ->
                player = cache.getPlayer(postId, url)
            }

            playerView.player = player
            // Videos always start muted, and playback begins right away only at autoplay
            // positions.
            player?.volume = 0f
            player?.playWhenReady = autoPlay
        }

        private fun showImage(url: String) {
            // Hides the player area so that a recycled holder that last showed a video switches to
            // the image.
            ViewUtils.hide(playerLayout)
            ViewUtils.show(thumbnail)

            loadImage(thumbnail, url)
        }

        private fun onItemClick() {
            if (isSnapshot) {
                ScreenNavigator.navigate(ScreenNavigator.Screen.EXPLORE_SCREEN.value)
            }
        }
    }
}
