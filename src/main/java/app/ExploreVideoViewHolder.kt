/*
 * Shows an explore feed post as a video cell: bind sizes the image view and loads the first
 * media's thumbnail into it, and onAttach looks up the sound button, touch blocker and progress
 * bar inside the attached player's layout. Player callbacks then drive the holder:
 * setControlsShown swaps the thumbnail and controls, setSoundOn swaps the sound icon, and an ENDED
 * state may open a campaign popup. updateProgressBar runs after bind, attach and video end,
 * recomputing progress colour and touch blocking from the current post's thread and author.
 */
package app

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.belsarel.R
import com.belsarel.lib.widget.CustomTimeBar
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class ExploreVideoViewHolder(viewBinding: BindingContext, explorePostListener: ExplorePostListener, enabled: Boolean) : ExplorePostViewHolder(viewBinding, explorePostListener, enabled), ExploreVideoView.Callback, ExploreVideoView.Listener {
    private val binding: ExploreVideoBinding
    /**
     * These views are looked up in onAttach from the attached player layout, so they stay null
     * until the first attach and every use checks for that.
     */
    private var progressBar: CustomTimeBar? = null
    private var exploreVideoView: ExploreVideoView? = null
    private var soundImage: ImageView? = null
    private var touchBlocker: View? = null
    override fun onBind(contentItem: Any?) {
        bind(contentItem as ExplorePost)
    }

    override fun bind(content: ExplorePost) {
        super.bind(content)
        val binding = binding
        val firstMedia = MediaUtils.firstMedia(content.media())
        // Width and height stay 0.0 when the post has no first media, and the thumbnail load then
        // gets a null model, so Glide shows the black error colour.
        var width = 0.0
        if (firstMedia != null) {
            width = firstMedia.width()
        }
        var height = 0.0
        if (firstMedia != null) {
            height = firstMedia.height()
        }
        MediaTransitionHelper.setBounds(binding.imageView, width, height, width, scaleFor(width))
        // Both views share one transition name built from the post id, so post id 42 gives
        // "feedContent_42" on each.
        binding.imageView.setTransitionName("feedContent_" + content.id())
        binding.videoContainerFrameLayout.setTransitionName(binding.imageView.getTransitionName())
        Glide.with(context())
                .load(if (firstMedia != null) MediaUrls.resolve(firstMedia.thumbUrl()) else null)
                .thumbnail(0.5f)
                .apply(RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .dontTransform()
                        .placeholder(R.color.solid_black)
                        .error(R.color.solid_black)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(binding.imageView)
        // Called here too because a recycled holder may already hold the player views from an
        // earlier attach.
        updateProgressBar()
    }

    override fun onAttach(exploreVideoView: ExploreVideoView) {
        this.exploreVideoView = exploreVideoView
        // The "complete" view is wired only when the attached layout contains it, and a click on
        // it opens the content just as a container click does.
        val clickable = binding.videoContainerFrameLayout.findViewById<View?>(R.id.complete)
        if (clickable != null) {
            ViewActions.onClick(clickable) { onContentClicked(false) }
        }
        soundImage = binding.videoContainerFrameLayout.findViewById(R.id.sound)
        touchBlocker = binding.videoContainerFrameLayout.findViewById(R.id.touchBlockerView)
        progressBar = binding.videoContainerFrameLayout.findViewById(sg.galreno.beliveplayer.R.id.exo_progress)
        if (soundImage != null) {
            ViewActions.onClick(soundImage!!) { explorePostListener().onSoundToggle() }
        }
        updateProgressBar()
    }

    /**
     * Only ENDED is acted on; other states are ignored.
     */
    override fun onStateChanged(state: ExploreVideoView.State) {
        if (state == ExploreVideoView.State.ENDED) {
            onVideoEnded()
        }
    }

    private fun onVideoEnded() {
        val explorePost = currentPost()
        if (explorePost != null) {
            val intentAction = explorePost.thread()
            val isWatchActive = intentAction?.type() == "WATCH"
            val canShowCampaignIfEnabled = currentPost()?.author()?.user()?.id != currentUserId() && isWatchActive
            // The popup is shown only for another user's WATCH thread that is not yet played, and
            // the thread is then marked shown.
            if (canShowCampaignIfEnabled && intentAction != null && !intentAction.isPlayed()) {
                viewBinding().campaignPopUpContainerFrameLayout.visibility = View.VISIBLE
                explorePostListener().showCampaign(explorePost, viewBinding().campaignPopUpContainerFrameLayout as ViewGroup)
                explorePost.thread()?.setShown(true)
            }
            // Runs after the popup step so the blocker and colour reflect the thread's state once
            // the video has ended.
            updateProgressBar()
            showEnded(explorePost)
        }
    }

    override fun setSoundOn(volume: Boolean) {

        val iconRes = if (volume) R.drawable.sounds_on else R.drawable.sounds_off
        if (soundImage != null) {
            soundImage!!.setImageDrawable(ActivityCompat.getDrawable(context(), iconRes))
        }
    }

    private fun updateProgressBar() {
        val explorePost = currentPost()
        val intentAction = explorePost?.thread()
        val isWatchActive = intentAction?.type() == "WATCH"
        val isOtherUser = currentPost()?.author()?.user()?.id != currentUserId()
        val canShowCampaignIfEnabled = isOtherUser && isWatchActive
        val played = intentAction != null && intentAction.isPlayed()
        // Touches stay blocked on another user's WATCH video until it has been played
        val allowedCheck = !canShowCampaignIfEnabled || played
        // Gold applies to any other user's post that has a thread, whatever its type; otherwise
        // the primary colour is used.
        val playedColorRes = if (isOtherUser && intentAction != null) R.color.gold else com.cymevo.jpegmini.R.color.colorPrimary
        if (progressBar != null) {
            progressBar!!.setPlayedColor(ActivityCompat.getColor(context(), playedColorRes))
        }
        if (touchBlocker != null) {
            touchBlocker!!.visibility = if (allowedCheck) View.GONE else View.VISIBLE
        }
    }

    override fun setControlsShown(shown: Boolean) {
        val binding = binding
        // Each branch acts only when the image view's visibility actually changes, so repeated
        // calls with the same value do nothing, and the controls always follow the image view.
        if (shown && binding.imageView.visibility == View.INVISIBLE) {
            binding.imageView.visibility = View.VISIBLE
            binding.controls.visibility = View.VISIBLE
        }
        if (!shown && binding.imageView.visibility == View.VISIBLE) {
            binding.imageView.visibility = View.INVISIBLE
            binding.controls.visibility = View.INVISIBLE
        }
    }

    init {
        // Binding is assigned here, after the field declarations; the layout is inflated, the
        // container click opens the content, and the root is added to the holder.
        binding = ExploreVideoBinding.inflate(layoutInflater())
        ViewActions.onClick(binding.videoContainerFrameLayout) { onContentClicked(false) }
        addToRoot(binding.root)
    }

    override val videoContainer: FrameLayout
        get() = binding.videoContainerFrameLayout as FrameLayout

    override fun videoUrl(): String? {
        // Takes the first media of type "video", or returns null when there is none; if that media
        // does not report isVideo, its thumb URL is resolved instead of its URL.
        val media = currentPost()?.media()
                ?.firstOrNull { x: ExploreMedia -> x.type() == "video" } ?: return null
        return if (media.isVideo()) MediaUrls.resolve(media.url()) else MediaUrls.resolve(media.thumbUrl())
    }

    override fun asHost(): ExploreVideoView.Listener {
        // The holder serves as its own player listener.
        return this
    }

}
