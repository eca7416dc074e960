package o

import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.belsarel.explore.R

/**
 * A [BaseViewHolder] that displays a post.
 */
class PostViewHolder constructor(
        /**
         * Gets the post binding.
         *
         * @return The post binding.
         */
        private val viewBinding: PostBinding, actionListener: PostActions
) : BaseViewHolder<Post>(viewBinding.root), VideoView.Callback, VideoView.ViewListener {

    /**
     * Gets the post's shared card binder.
     *
     * @return The shared card binder.
     */
    private val cardBinder: CardBinder

    /**
     * Gets the listener that is notified when a user action is performed on
     * the post.
     *
     * @return A post action listener.
     */
    private val actionListener: PostActions

    /**
     * Gets the post's container frame layout.
     *
     * @return The container frame layout.
     */
    override val container: FrameLayout
        get() {
            return viewBinding.videoContainerFrameLayout
        }

    /**
     * The URL of the post's first video: the stream URL when set, else the
     * processed or the original one.
     */
    override val url: String?
        get() {
            // Only the first media of type "video" is used; a post with none yields null.
            val media: Media = getItem()?.getMedia()?.find { it.getType() == "video" } ?: return null
            // A non-empty stream URL wins over the processed and original URLs.
            if (nullToEmpty(media.getStreamUrl()).isNotEmpty()) {
                return nullToEmpty(media.getStreamUrl())
            }
            // Before processing is done, the processed URL is not used and playback falls back to
            // the original upload.
            if (media.isProcessed()) {
                return nullToEmpty(media.getProcessedUrl())
            }
            return nullToEmpty(media.getOriginalUrl())
        }

    /**
     * Gets the listener that is notified when the video state changes.
     *
     * @return The view state listener.
     */
    override val viewListener: VideoView.ViewListener
        get() {
            return this
        }

    /**
     * Creates a new post view holder from the given [PostBinding].
     */
    init {
        this.actionListener = actionListener
        ClickBinder.bind(
                viewBinding.usernameTextView,
                { onActionClicked() })
        ClickBinder.bind(
                viewBinding.avatarImageView,
                { onActionClicked() })
        this.cardBinder = CardBinder(viewBinding.postContainerCardView)
    }

    public override fun bind(item: Post) {
        // Shared posts reset the card first, so state from an item this holder showed before does
        // not carry over.
        if (item.getIsShared()) {
            cardBinder.reset()
        }
        // The placeholder colour is also the error image, so a failed thumbnail looks the same as
        // one still loading.
        Glide.with(viewBinding.thumbnailImageView)
                .load(item.getThumbnail())
                .placeholder(R.color.explorePlaceholder)
                .error(R.color.explorePlaceholder)
                .into(viewBinding.thumbnailImageView)
        val media: List<Media> = item.getMedia()
        // The indicator shows when any media item is a video, not only the first.
        viewBinding.videoIndicatorImageView.setVisibility(
                if (media.any { it.getType() == "video" }) View.VISIBLE else View.GONE
        )
        val author: User = item.getAuthor()
        // An absent picture URL is passed as an empty string, so Glide shows the error
        // placeholder.
        Glide.with(viewBinding.avatarImageView)
                .load(nullToEmpty(author.getProfile().getPreferredProfilePictureUrl()))
                .placeholder(R.drawable.explore_ic_placeholder_user)
                .error(R.drawable.explore_ic_placeholder_user)
                .into(viewBinding.avatarImageView)
        viewBinding.usernameTextView.setText(author.getProfile().getUsername())
        applyUsernameStyle(viewBinding.usernameTextView, author.getUsernameStyle())
    }

    /**
     * The card is released before the base class recycles the holder.
     */
    public override fun onViewRecycled() {
        cardBinder.recycle()
        super.onViewRecycled()
    }

    public override fun onVideoAttached(exploreVideoView: VideoView) {
    }

    override fun onStateChanged(state: VideoView.State) {
    }

    override fun onBufferingChanged(buffering: Boolean) {
    }

    /**
     * INVISIBLE rather than GONE keeps the thumbnail's space, so the layout does not shift when
     * the video covers it.
     */
    override fun setThumbnailVisible(visible: Boolean) {
        viewBinding.thumbnailImageView.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Username and avatar share this handler; nothing is sent when no post is bound or it has no
     * author.
     */
    private fun onActionClicked() {
        val item: Post? = this.getItem()
        if (item != null) {
            val author: User? = item.getAuthor()
            if (author != null) {
                actionListener.onAction(author)
            }
        }
    }
}
