/*
 * Shows one explore post as a grid cell with thumbnail, video indicator, poster avatar and
 * username, and supplies the container and URL that ExploreVideoView plays video from. bind casts
 * the untyped item to ExplorePost and fills the views. getVideoUrl and the poster click read the
 * item back through getItem. The hidden-content overlay is shown on bind when the video is hidden
 * and cleared on recycle, so a reused cell does not carry it over.
 */
package o

import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.belsarel.explore.R

class ExploreVideoViewHolder(
    private val binding: ItemExploreVideoBinding,
    private val actionListener: ExploreActionListener
) : BaseExploreViewHolder(binding.getRoot()), ExploreVideoView.VideoItem, ExploreVideoView.Listener {
    private val postContainerWrapper = HiddenContentOverlay(binding.postContainerCardView)

    init {
        ViewClicks.setOnClick(binding.usernameTextView) { onPosterClicked() }
        ViewClicks.setOnClick(binding.avatarImageView) { onPosterClicked() }
    }

    /**
     * The cast is to a non-null type, so a null item or one that is not an ExplorePost throws
     * here.
     */
    override fun bind(item: Any?) {
        bindItem(item as ExplorePost)
    }

    fun bindItem(item: ExplorePost) {
        with(binding) {
            // This only shows the overlay; removing it is left to onRecycled.
            if (item.isVideoHidden()) {
                postContainerWrapper.show()
            }

            Glide.with(thumbnailImageView)
                .load(StringUtil.orEmpty(item.getThumbnailUrl()))
                .placeholder(R.color.explorePlaceholder)
                .error(R.color.explorePlaceholder)
                .into(thumbnailImageView)

            // A post counts as video if any media entry has type "video"; an empty media list
            // hides the indicator.
            val hasVideo = item.getMedia().any { it.getType() == "video" }
            videoIndicatorImageView.visibility = if (hasVideo) View.VISIBLE else View.GONE

            Glide.with(avatarImageView)
                .load(StringUtil.orEmpty(item.getPoster().getUser().getPreferredProfilePictureUrl()))
                .placeholder(R.color.explorePlaceholder)
                .error(R.color.explorePlaceholder)
                .placeholder(R.drawable.explore_ic_placeholder_user)
                .error(R.drawable.explore_ic_placeholder_user)
                .into(avatarImageView)

            usernameTextView.text = item.getPoster().getUser().getUsername()
            BadgeHelper.setBadge(usernameTextView, item.getPoster().getBadge())
        }
    }

    /**
     * The overlay is cleared before the base class recycle handling runs.
     */
    override fun onRecycled() {
        postContainerWrapper.clear()
        super.onRecycled()
    }

    override fun getVideoContainer(): FrameLayout {
        return binding.videoContainerFrameLayout
    }

    /**
     * Returns null when no item is bound or no media has type "video". Otherwise it prefers a
     * non-empty stream URL, then the processed URL if isProcessed, else the original. For example,
     * an empty stream URL with isProcessed false gives the original URL.
     */
    override fun getVideoUrl(): String? {
        val component = getItem() as ExplorePost? ?: return null

        val format = component.getMedia()
            ?.firstOrNull { it.getType() == "video" } ?: return null

        return if (StringUtil.orEmpty(format.getStreamUrl()).isNotEmpty()) {
            StringUtil.orEmpty(format.getStreamUrl())
        } else if (format.isProcessed()) {
            StringUtil.orEmpty(format.getProcessedUrl())
        } else {
            StringUtil.orEmpty(format.getOriginalUrl())
        }
    }

    override fun onAttached(exploreVideoView: ExploreVideoView) {
    }

    override fun getListener(): ExploreVideoView.Listener = this

    /**
     * INVISIBLE rather than GONE keeps the thumbnail's space in the layout while it is hidden.
     */
    override fun setThumbnailVisible(visible: Boolean) {
        binding.thumbnailImageView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onStateChanged(state: ExploreVideoView.State) {
    }

    override fun onTouchStateChanged(touchEvent: Boolean) {
    }

    /**
     * Does nothing when no item is bound or the post has no poster.
     */
    private fun onPosterClicked() {
        val poster = (getItem() as ExplorePost?)?.getPoster() ?: return
        actionListener.onPosterClick(poster)
    }
}
