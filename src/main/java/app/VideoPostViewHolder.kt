/*
 * Shows one explore post as a list row and serves as host and listener for an ExploreVideoView.
 * bindItem loads the thumbnail and avatar with Glide, shows the video badge when any media has
 * type "video", and sets the username with its badge and the card highlight. The video view asks
 * this holder for its container, its URL and thumbnail visibility; videoUrl reads the holder's
 * current item at that moment. Taps on the username or avatar report the post's author through the
 * action listener.
 */
package app

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.belsarel.explore.R

class VideoPostViewHolder(
    private val viewBinding: ItemExploreVideoPostBinding,
    private val actionListener: ExplorePostActionListener
) : BaseViewHolder(viewBinding.root), ExploreVideoView.Host,
    ExploreVideoView.Listener {
    /**
     * bindItem only switches the highlight on, so onRecycled must clear it or a reused row would
     * stay highlighted.
     */
    private val tintWrapper =
        CardHighlighter(viewBinding.postContainerCardView)

    init {
        viewBinding.usernameTextView.setOnClickAction {
            notifyActionListener()
        }
        viewBinding.avatarImageView.setOnClickAction {
            notifyActionListener()
        }
    }

    /**
     * Throws ClassCastException when the item is not an ExplorePost.
     */
    override fun bind(item: Any) {
        bindItem(item as ExplorePost)
    }

    fun bindItem(item: ExplorePost) {
        val binding = viewBinding
        if (item.isHighlighted()) {
            tintWrapper.highlight()
        }
        // Reset on every bind because setThumbnailVisible may have hidden it while a video played
        // in this row.
        binding.thumbnailImageView.isVisible = true
        Glide.with(binding.thumbnailImageView)
            .load(item.thumbnailUrl())
            .placeholder(R.color.explorePlaceholder)
            .error(R.color.explorePlaceholder)
            .into(binding.thumbnailImageView)

        val hasVideo = item.media().any { it.type() == "video" }
        binding.videoIndicatorImageView.isVisible = hasVideo
        Glide.with(binding.avatarImageView)
            .load(ImageUrlUtils
                .normalize(item.feedPost().author().getPreferredProfilePictureUrl()))
            .placeholder(R.drawable.explore_ic_placeholder_user)
            .error(R.drawable.explore_ic_placeholder_user)
            .into(binding.avatarImageView)
        binding.usernameTextView.text = item.feedPost().author().getUsername()
        UsernameDecorator.decorate(binding.usernameTextView, item.feedPost().userBadge())
    }

    override fun onRecycled() {
        tintWrapper.clear()
        super.onRecycled()
    }

    override fun videoContainer(): FrameLayout {
        return viewBinding.videoContainerFrameLayout
    }

    /**
     * Prefers a non-empty playback URL, then the compressed URL when present, then the plain URL
     * of the first video media. Returns null without a current item or video media.
     */
    override fun videoUrl(): String? {
        val item = currentItem() as ExplorePost? ?: return null
        val media = item.media().firstOrNull { it.type() == "video" } ?: return null
        return when {
            media.playbackUrl().isNotEmpty() -> media.playbackUrl()
            media.hasCompressedUrl() -> media.compressedUrl()
            else -> media.url()
        }
    }

    override fun videoListener(): ExploreVideoView.Listener {
        return this
    }

    override fun setThumbnailVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the thumbnail's space in the layout.
        viewBinding.thumbnailImageView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun notifyActionListener() {
        // Does nothing when there is no current item or it has no feed post.
        val item = currentItem() as ExplorePost? ?: return
        val feedPost = item.feedPost() ?: return
        actionListener.onProfileClicked(feedPost)
    }

    override fun onAttached(exploreVideoView: ExploreVideoView) {
    }

    override fun onStateChanged(state: ExploreVideoView.State) {
    }

    override fun onPlayingChanged(isPlaying: Boolean) = Unit
}
