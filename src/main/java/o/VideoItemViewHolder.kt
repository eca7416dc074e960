package o

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.explore.R
import com.bumptech.glide.request.RequestOptions

class VideoItemViewHolder(
    private val binding: VideoItemBinding,
    private val postListener: PostListener
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder<ExplorePost>, ExploreVideoView.VideoItem, ExploreVideoView.PlayerListener {
    /**
     * Set on every bind so click handlers and the video URL follow the recycled holder's current
     * item.
     */
    private var currentItem: ExplorePost? = null

    init {
        binding
            .root
            .setOnClick { onVideoClick() }

        binding
            .usernameTextView
            .setOnClick { onUserClick() }

        binding
            .avatarImageView
            .setOnClick { onUserClick() }
    }

    override fun bindItem(item: ExplorePost) = with(binding) {
        currentItem = item

        // A missing primary media leaves both size arguments null.
        val animation = MediaUtils.primaryMedia(item.getMedia())
        thumbnailImageView.setMediaSize(animation?.getWidth(), animation?.getHeight())

        Glide.with(thumbnailImageView)
            .load(ImageUrls.resolve(item.getThumbnailUrl()))
            .apply(
                RequestOptions()
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .dontTransform()
                    .placeholder(R.color.explorePlaceholder)
                    .error(R.color.explorePlaceholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            )
            .into(thumbnailImageView)

       // The indicator shows if any attached media is a video, not only the primary one.
       videoIndicatorImageView.isVisible = item.getMedia().any { it.getType() == "video" }

        Glide.with(avatarImageView)
            .load(ImageUrls.resolve(item.getOwner().getUser().getPreferredProfilePictureUrl()))
            .placeholder(R.drawable.explore_ic_placeholder_user)
            .error(R.drawable.explore_ic_placeholder_user)
            .into(avatarImageView)

        usernameTextView.text = item.getOwner().getUser().getUsername()
        usernameTextView.bindUsername(item.getOwner().getUsernameStyle())
    }

    override fun getVideoContainer(): FrameLayout = binding.videoContainerFrameLayout

    /**
     * Only the first video media is used; a stream URL wins, then a transcoded URL, and the source
     * URL is the last resort.
     */
    override fun getVideoUrl(): String? = currentItem
        ?.getMedia()
        ?.firstOrNull { it.getType() == "video" }
        ?.let { media ->
            when {
                media.getStreamUrl().isNotEmpty() -> media.getStreamUrl()
                media.isTranscoded() -> media.getTranscodedUrl()
                else -> media.getSourceUrl()
            }
        }

    override fun getPlayerListener(): ExploreVideoView.PlayerListener = this

    override fun setThumbnailVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the thumbnail's measured size, so the layout does not
        // collapse while the video plays.
        if(isVisible) {
            binding.thumbnailImageView.visibility = View.VISIBLE
        }else {
            binding.thumbnailImageView.visibility = View.INVISIBLE
        }
    }

    private fun onUserClick() {
        // Clicks before the first bind, when no item is set, are ignored.
        postListener.onUserSelected(currentItem?.getOwner() ?: return)
    }

    private fun onVideoClick() {
        postListener.onPostSelected(currentItem ?: return)
    }

    /**
     * The player callbacks need no handling here; they exist to satisfy the listener interface.
     */
    override fun onPlayerStateChanged(state: ExploreVideoView.PlayerState) {
    }

    override fun onPlayerAttached(exploreVideoView: ExploreVideoView) {
    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {
    }
}
