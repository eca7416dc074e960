/*
 * Binds one explore item into a cell showing its thumbnail, poster avatar, username and a video
 * badge. Taps on the cell go to the listener as a selection, and taps on the name or avatar go to
 * it as a profile click. The holder also acts as the video surface and host for VideoPlayerView.
 * It supplies the container frame, shows or hides the thumbnail, and picks the playback URL from
 * the bound item's first video media.
 */
package o

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.explore.R
import o.VideoPlayerView.VideoHost
import o.VideoPlayerView.VideoSurface

class VideoViewHolder(
    private val viewBinding: VideoItemBinding,
    private val postListener: ExploreVideoListener
) : RecyclerView.ViewHolder(viewBinding.root), ItemClickListener<ExploreItem>, VideoSurface, VideoHost {

    /**
     * Set by bind and null before the first bind, so taps are ignored and getVideoUrl returns null
     * until then.
     */
    private var item: ExploreItem? = null

    init {
        // Click handlers are registered once per holder but read item at tap time, so they follow
        // each rebind.
        ClickBinder.bindClick(viewBinding.root) { notifySelected() }
        ClickBinder.bindClick(viewBinding.usernameTextView) { notifyProfile() }
        ClickBinder.bindClick(viewBinding.avatarImageView) { notifyProfile() }
    }

    override fun bind(item: ExploreItem) {
        this.item = item
        Glide.with(viewBinding.thumbnailImageView)
            .load(item.thumbnailUrl)
            .placeholder(R.color.explorePlaceholder)
            .error(R.color.explorePlaceholder)
            .into(viewBinding.thumbnailImageView)

        // Only the media type string decides the badge: an item with one image and one "video"
        // entry shows it.
        viewBinding.videoIndicatorImageView.isVisible = item.media.any { it.type == "video" }

        Glide.with(viewBinding.avatarImageView)
            .load(AvatarUrls.resolve(item.post.user.preferredProfilePictureUrl))
            .placeholder(R.drawable.explore_ic_placeholder_user)
            .error(R.drawable.explore_ic_placeholder_user)
            .into(viewBinding.avatarImageView)

        viewBinding.usernameTextView.text = item.post.user.username

        viewBinding.usernameTextView.bindShareLongClick(item.post.shareUrl)
    }

    override fun attachVideoView(exploreVideoView: VideoPlayerView) {}

    override fun onPlayerStateChanged(state: VideoPlayerView.State) {}

    override fun setPlaying(isPlaying: Boolean) {}

    override fun setThumbnailVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the thumbnail's layout space while it is hidden.
        viewBinding.thumbnailImageView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun getVideoContainer(): FrameLayout = viewBinding.videoContainerFrameLayout

    override fun getVideoUrl(): String? {
        // Items without a "video" media entry give null.
        val media = item?.media?.firstOrNull { it.type == "video" } ?: return null
        // A non-empty url wins, then hlsUrl for HLS media, else fallbackUrl; for example, an empty
        // url with isHls true returns hlsUrl.
        return when {
            media.url.isNotEmpty() -> media.url
            media.isHls -> media.hlsUrl
            else -> media.fallbackUrl
        }
    }

    private fun notifySelected() {
        // A tap before any bind does nothing.
        val current = item ?: return
        postListener.onItemSelected(current)
    }

    private fun notifyProfile() {
        val post = item?.post ?: return
        postListener.onProfileClicked(post)
    }

    override fun asVideoHost(): VideoHost = this
}
