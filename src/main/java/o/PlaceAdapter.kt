/*
 * Shows a list of posts in a RecyclerView, where each row is a PostItem that is either a post card
 * or a full-width loading row. Callers add posts with addPosts and switch a trailing loading row
 * on and off with showLoading and hideLoading. Binding a card loads its first media as an image,
 * or plays it muted through one VideoPlayerManager that all cards share. The host forwards
 * lifecycle events to that manager through resumePlayer, pausePlayer and releasePlayer. Tapping
 * the card opens the post detail screen, and tapping the avatar or name opens the owner's profile.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.util.Pair
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.MediaUtils
import app.Navigator
import app.ViewInflater
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.belsarel.R
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import de.hdodenhof.circleimageview.CircleImageView
import o.ListItemType as ItemType

class PlaceAdapter(context: Context) : BasePagingAdapter(context) {
    private val postPlayer: VideoPlayerManager
    /**
     * Running counter for item ids; each post or loading item takes the next value, so no two
     * items of this adapter share an id even as loading rows come and go.
     */
    private var nextItemId = 0

    init {
        postPlayer = VideoPlayerManager.create(context)
        showLoading = false
        // Caps the manager at five players and turns autoplay off; bind sets playWhenReady on each
        // player it receives.
        postPlayer.setMaxPlayers(5)
        postPlayer.setAutoplay(false)
    }

    fun resumePlayer() {
        postPlayer.resume()
    }

    fun pausePlayer() {
        postPlayer.pause()
    }

    fun releasePlayer() {
        postPlayer.release()
    }

    fun addPosts(posts: List<Post>) {
        // New posts go after whatever is last, so with 10 items and 3 posts the inserted range
        // starts at 10 with count 3.
        val start = items.size
        var added = 0
        for (post in posts) {
            items.add(postItem(post))
            added++
        }
        notifyItemRangeInserted(start, added)
    }

    private fun postItem(post: Post): PostItem {
        val item = PostItem()
        item.id = nextItemId++
        item.postId = post.id
        item.post = post
        item.type = ItemType.POST
        return item
    }

    fun showLoading() {
        // Does nothing on an empty list, and adds a loading row only when the last item isn't one
        // already, so repeated calls add at most one.
        val position = itemCount - 1
        if (position == -1) return
        val item = items[position] as PostItem
        if (ItemType.LOADING != item.type) {
            items.add(loadingItem())
            notifyItemInserted(position + 1)
        }
    }

    private fun loadingItem(): PostItem {
        val item = PostItem()
        item.id = nextItemId++
        item.type = ItemType.LOADING
        return item
    }

    fun hideLoading() {
        // Removes the last item only when it is a loading row, so this does nothing on an empty
        // list or when posts were appended after the loading row.
        val position = itemCount - 1
        if (position == -1) return
        val item = items[position] as PostItem
        if (ItemType.LOADING == item.type) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == ItemType.POST.value) {
            PostViewHolder(inflate(parent, R.layout.adapter_profile_other_post))
        } else {
            BaseViewHolder(ViewInflater.inflate(parent, R.layout.item_adapter_loading, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position) as PostItem
        if (holder is PostViewHolder) {
            // A missing post binds as an empty Post.
            holder.bind(item.post ?: Post())
        } else {
            // The loading row spans every column of the grid; this cast needs the list to use a
            // StaggeredGridLayoutManager.
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's ListItemType value is the view type that onCreateViewHolder compares with
        // POST.
        return (getItem(position) as PostItem).type.value
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class PostViewHolder(view: View) : BaseViewHolder(view) {
        private val imageView = view.findViewById<ImageView>(R.id.imageIV)
        private val titleView = view.findViewById<TextView>(R.id.titleTXT)
        private val avatarView: ImageView = view.findViewById<CircleImageView>(R.id.imageCIV)
        private val nameView = view.findViewById<TextView>(R.id.nameTXT)
        private val playerView = view.findViewById<PlayerView>(R.id.videoVP)
        private val videoContainer: View = view.findViewById<AspectRatioFrameLayout>(R.id.videoCON)
        private val cardView: View = view.findViewById<CardView>(R.id.adapterCON)
        private var post: Post? = null

        init {
            bind(cardView) { openPostDetail() }
            bind(avatarView) { openOwnerProfile() }
            bind(nameView) { openOwnerProfile() }
            show(avatarView)
            show(nameView)
        }

        fun bind(postDataModel: Post) {
            post = postDataModel
            titleView.text = postDataModel.title
            val owner = post?.owner
            if (owner != null) {
                bindUser(nameView, owner)
                loadAvatar(avatarView, owner.profilePictureUrl)
            }

            if (postDataModel.postMedia.isNotEmpty()) {
                val first = MediaUtils.first(postDataModel.postMedia!!)
                load(imageView, first.path)
            }

            // For a video, the image is hidden and the card gets a player from the shared manager
            // keyed by post id. The streaming URL is used when the media is marked as streaming.
            if (postDataModel.postMedia.isNotEmpty()) {
                val media = MediaUtils.first(postDataModel.postMedia!!)
                if (media.type == "video") {
                    show(videoContainer)
                    hide(imageView)
                    val videoURL = if (media.isStreaming) media.streamingUrl else media.path
                    AppLogger.log("general", "trending videoURL : $videoURL")
                    val player = postPlayer.play(postDataModel.id, videoURL)
                    playerView.player = player
                    player?.volume = 0.0f
                    player?.playWhenReady = true
                } else {
                    hide(videoContainer)
                    show(imageView)
                    load(imageView, media.path)
                }
            } else {
                // With no media both views are hidden and the player view drops any player left
                // from an earlier post, since holders are recycled.
                hide(videoContainer)
                hide(imageView)
                playerView.player = null
            }
        }

        private fun openOwnerProfile() {
            val profileUser = post?.owner ?: User()
            ProfileNavigator.openProfile(context, profileUser)
        }

        private fun openPostDetail() {
            val media = post?.postMedia ?: ArrayList<MediaContent>()
            // Two or more media give "slider", a single video gives "video", and anything else,
            // including no media, gives "image".
            val type = when {
                media.size > 1 -> "slider"
                media.isNotEmpty() &&
                        MediaUtils.first(media).type == "video" -> "video"
                else -> "image"
            }
            // A positive parentId such as 42 opens post 42 instead of this post's own id; with no
            // parentId this relies on bind having set post.
            val targetId = if ((post?.parentId ?: 0L) > 0L) post?.parentId ?: 0L else post!!.id
            val targetPost = post ?: Post()
            Navigator.openPostDetail(context as AppCompatActivity, targetId, type, targetPost, sharedElements().toTypedArray(), false)
        }

        private fun sharedElements(): ArrayList<Pair<View, String>> {
            // The card is shared with the detail screen under the transition name "feedContent".
            val pairs = ArrayList<Pair<View, String>>()
            pairs.add(Pair.create(cardView, "feedContent"))
            return pairs
        }
    }

    companion object
}
