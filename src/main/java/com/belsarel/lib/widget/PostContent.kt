/*
 * Shows a post's media inside a frame: a single image with pan and zoom, a single video through a
 * player, or a slider for several items or an unrecognised type. setFeed stores the post and
 * option objects and picks a content type, and the matching bind method inflates that type's
 * layout only when its view references are null. inflateLayout clears every reference, so only one
 * layout's views are held at a time. The stored content type decides what the play, pause, stop
 * and position calls act on, and whether onMeasure resizes the view from the first media's size.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.otaliastudios.zoom.ZoomImageView
import com.belsarel.R
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.getMediaPath
import o.ImageSliderView
import o.VideoPlayer
import o.load

class PostContent : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The bound post; onMeasure and the page listener read its media list after setFeed returns.
     */
    private var feedPost: Post? = null

    private var videoOptions: VideoOptions? = null
    private var panZoomOptions: PanZoomOptions? = null
    private var displayOptions: DisplayOptions? = null
    private var contentClickListener: ContentClickListener? = null
    private var onMediaChanged: ((MediaContent) -> Unit)? = null
    private var onVideoEnded: (() -> Unit)? = null

    var imageThumbnail: ZoomImageView? = null

    var videoThumbnail: ImageView? = null
    var videoContainerLayout: FrameLayout? = null
    var sliderLayout: SliderLayout? = null
    var videoView: VideoPlayer? = null
    /**
     * Used for every player bindVideo creates after this is set; setVideoResizeModeValue also
     * applies it to the current one.
     */
    var videoResizeMode = 3
    /**
     * Height cap used by onMeasure for sliders; -1 means no cap.
     */
    var maxHeight = -1
    /**
     * Height floor for sliders in onMeasure; bindVideo replaces it with the video size on its
     * first inflate, and nothing sets it back.
     */
    private var minHeight = resources.getDimensionPixelSize(R.dimen.feed_container_min_size)
    private var contentType = ContentType.NONE

    /**
     * Does nothing unless the current content is a video.
     */
    fun pauseVideo() {
        when (contentType) {
            ContentType.VIDEO -> videoView?.pause()
            else -> Unit
        }
    }

    fun playVideo() {
        when (contentType) {
            ContentType.VIDEO -> videoView?.play()
            else -> Unit
        }
    }

    /**
     * For a slider this only stops auto-cycling; an image has nothing to stop.
     */
    fun stopMedia() {
        when (contentType) {
            ContentType.VIDEO -> videoView?.stop()
            ContentType.SLIDER -> sliderLayout?.stopAutoCycle()
            else -> Unit
        }
    }

    /**
     * The post's media list must not be empty, since first() is called on it. Options and
     * listeners are replaced on every call, so passing null clears the earlier ones.
     */
    fun setFeed(
        showControls: Boolean = false,
        post: Post,
        onContentClick: ContentClickListener? = null,
        panZoom: PanZoomOptions? = null,
        videoOptions: VideoOptions? = null,
        displayOptions: DisplayOptions? = null,
        onMediaChanged: ((MediaContent) -> Unit)? = null,
        clickHandler: ClickHandler? = null,
        contentVisibility: ContentVisibility? = null,
        likeHandler: LikeHandler? = null
    ) {
        val oldContent = feedPost?.postMedia
        val newContent = post.postMedia

        feedPost = post

        panZoomOptions = panZoom
        this.videoOptions = videoOptions
        this.displayOptions = displayOptions

        contentClickListener = onContentClick
        this.onMediaChanged = onMediaChanged

        // With two or more items the type is always SLIDER; with one, "image" and "link" give
        // IMAGE, "video" gives VIDEO, and any other type, such as "gif", falls to SLIDER.
        contentType = if (post.postMedia.size > 1) ContentType.SLIDER else when(post.postMedia.first().type) {
            "image", "link" -> ContentType.IMAGE
            "video" -> ContentType.VIDEO
            else -> ContentType.SLIDER
        }

        // Equal sizes and mutual containsAll, using MediaContent's equals, with order ignored. So
        // [A,B] against [B,A] counts as the same, and so does [A,A,B] against [A,B,B]. A first
        // bind has no old list and is never the same.
        val isSameContent = oldContent?.let { newContent.size == oldContent.size && oldContent.containsAll(newContent) && newContent.containsAll(oldContent) } ?: false

        when (contentType) {
            ContentType.IMAGE -> bindImage(newContent.first())
            ContentType.VIDEO -> bindVideo(newContent.first(), showControls)
            // Only sliders skip rebinding for the same media; images and videos are bound again on
            // every call, and each video bind builds a new player.
            ContentType.SLIDER -> if (!isSameContent) bindSlider(newContent)
            else -> Unit
        }
    }

    fun setVideoEndedCallback(listener: () -> Unit) {
        onVideoEnded = listener
    }

    /**
     * Only sliders get a custom height; other types keep what FrameLayout measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        when (contentType) {
            ContentType.SLIDER -> {
                feedPost?.let {
                    val mediaW = it.postMedia.first().width
                    val mediaH = it.postMedia.first().height
                    val w = measuredWidth
                    var h = measuredHeight

                    // Follow the first media's aspect ratio when its size is known
                    if (mediaW != 0 && mediaH != 0) {
                        // Integer maths with the multiply first. For example, media 1080x1350 at a
                        // measured width of 720 gives 1350*720/1080 = 900; with maxHeight 800 that
                        // becomes 800, then it is raised to minHeight if it is at or below it.
                        h = mediaH * w / mediaW
                    }

                    if (h > maxHeight && maxHeight != -1) {
                        h = maxHeight
                    }
                    if (h <= minHeight) h = minHeight
                    setMeasuredDimension(w, h)
                }
            }
            else -> Unit
        }
    }

    /**
     * Builds the slider only when no slider is held, then replaces every slide. It resets to the
     * first page and restarts auto-cycling only when the display options ask for it, because
     * setupSlider stops it.
     */
    private fun bindSlider(content: List<MediaContent>) {
        if (sliderLayout == null) {
            setupSlider(content.first().width, content.first().height)
        }
        sliderLayout?.let {s ->
            s.removeAllSliders()
            for (i in content) {
                val slide = ImageSliderView(context, displayOptions?.isCropped() ?: false).apply {
                    image(i.path)
                    setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                    setOnSliderClickListener {
                        contentClickListener?.onContentClick()
                    }
                }
                s.addSlider(slide)
            }
            // This page listener call fires onMediaChanged only on a page change; bindSlider
            // itself never reports the first item.
            s.currentPosition = 0
            
            if (displayOptions?.isAutoCycle() == true) {
                s.startAutoCycle()
            }
        }
    }

    /**
     * The thumbnail loads the first of videoThumbnailUrl, videoClipUrl and path that is not null,
     * with black shown while loading and on error.
     */
    private fun bindVideo(video: MediaContent, controller: Boolean) {
        if (videoThumbnail == null) {
            inflateLayout(R.layout.item_profile_post_video)
            videoThumbnail = findViewById(R.id.video_thumbnail)
            videoContainerLayout = findViewById(R.id.video_container)
            videoContainerLayout?.apply {
                setOnClickListener {
                    contentClickListener?.onContentClick()
                }
            }
            minHeight = resources.getDimensionPixelSize(R.dimen.feed_container_vid_min_size)
        }
        videoThumbnail?.let { img ->
            Glide.with(context)
                .load(video.videoThumbnailUrl ?: video.videoClipUrl ?: video.path)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .dontTransform()
                        .placeholder(R.color.solid_black)
                        .error(R.color.solid_black)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(img)
        }
        // Stops the previous player before a new one replaces it, so two players never run at
        // once.
        videoView?.stop()

        videoView = VideoPlayer(
            context = context,
            resizeMode = videoResizeMode,
            autoPlay = videoOptions?.isAutoPlay() ?: true,
            looping = videoOptions?.isLooping() ?: true,
            videoPlayerHost = object : VideoPlayer.Host {
                // Falls back to a fresh detached FrameLayout when the container is missing, so the
                // host never yields null.
                override val container: FrameLayout
                    get() = videoContainerLayout ?: FrameLayout(context)
                override val path: String
                    get() = video.getMediaPath()
            },
            controller = controller,
            onVideoEnded = {
                onVideoEnded?.invoke()
            }
        )

        onMediaChanged?.invoke(video)
    }

    /**
     * Pan and zoom options are applied only when the image layout is first inflated; later setFeed
     * calls with other options leave the existing view as it is.
     */
    private fun bindImage(image: MediaContent) {
        if (imageThumbnail == null) {
            inflateLayout(R.layout.item_feed_content_image)
            imageThumbnail = findViewById(R.id.image_thumbnail)
            imageThumbnail?.apply {
                setOnClickListener {
                    contentClickListener?.onContentClick()
                }
            }

            panZoomOptions?.apply {
                imageThumbnail?.setZoomEnabled(isZoomEnabled())
                imageThumbnail?.setVerticalPanEnabled(isVerticalPanEnabled())
                imageThumbnail?.setHorizontalPanEnabled(isHorizontalPanEnabled())
            }
        }
        imageThumbnail?.let {
            it.load(image.path)
        }

        onMediaChanged?.invoke(image)
    }

    enum class ContentType {
        NONE,
        IMAGE,
        VIDEO,
        SLIDER
    }

    /**
     * Touch disabling and the click handler use the displayOptions present at inflate time. Later
     * setFeed calls reuse this slider without reading them again.
     */
    private fun setupSlider(width: Int, height: Int) {
        inflateLayout(R.layout.item_feed_content_slider)
        sliderLayout = findViewById(R.id.slider_layout)
        val frameLayout = findViewById<UntouchableChildParentLayout>(R.id.touch_interceptor)

        sliderLayout?.apply {
            transitionName = id.toString()
        }
        sliderLayout?.setPresetTransformer(SliderLayout.Transformer.Default)
        sliderLayout?.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        sliderLayout?.setCustomAnimation(DescriptionAnimation())
        sliderLayout?.setDuration(5000L)
        // Removing before adding keeps the single lazy listener from being registered twice.
        sliderLayout?.removeOnPageChangeListener(pageChangeListener)
        sliderLayout?.addOnPageChangeListener(pageChangeListener)
        // Auto-cycling starts stopped; bindSlider starts it only when the options ask for it.
        sliderLayout?.stopAutoCycle()

        frameLayout.setDisableChildrenTouchEvents(if (displayOptions?.isTouchDisabled() == true) {
            true
        } else {
            false
        })

        frameLayout.setOnClickListener {
            contentClickListener?.onContentClick()
        }

        // Size the slider to the media's aspect ratio once this view has been laid out
        post {
            val actualWidth = if (width == 0) this.width else width
            val actualHeight = if (height == 0) this.width else height
            // Avoids dividing by zero when the view has no width yet and the media size is
            // unknown.
            if (actualWidth == 0) return@post

            val imageHeight = this.width * actualHeight / actualWidth

            if (sliderLayout?.layoutParams?.height != imageHeight) {
                sliderLayout?.layoutParams?.width = this.width
                sliderLayout?.layoutParams?.height = imageHeight
                sliderLayout?.requestLayout()
            }
        }
    }

    /**
     * Lazy, so the same instance is removed and added every time, and it is built only after the
     * view's fields exist.
     */
    private val pageChangeListener: ViewPagerEx.OnPageChangeListener by lazy {
        object : ViewPagerEx.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageSelected(position: Int) {
                feedPost?.postMedia?.let {
                    // A position outside the media list returns without calling the listener.
                    onMediaChanged?.invoke(it.getOrNull(position) ?: return)
                }
            }
        }
    }

    /**
     * Non-slider content always reports position 0, as does a slider that is not held.
     */
    fun getCurrentPosition(): Int {
        return if (contentType == ContentType.SLIDER) {
            sliderLayout?.currentPosition ?: 0
        } else {
            0
        }
    }


    fun setVideoResizeModeValue(resizeMode: Int) {
        videoResizeMode = resizeMode
        videoView?.setResizeMode(resizeMode)
    }

    /**
     * Clears all view references along with the children, so each bind method's null check
     * inflates its layout again after a switch between content types. It also stops any running
     * video before dropping the player.
     */
    private fun inflateLayout(@LayoutRes layoutId: Int) {
        removeAllViews()
        videoView?.stop()
        videoView = null
        imageThumbnail = null
        videoThumbnail = null
        videoContainerLayout = null
        sliderLayout = null
        val view = View.inflate(context, layoutId, null)
        view?.also {
            // Fills the width and wraps the height, so onMeasure can set the slider's height
            // itself.
            it.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        addView(view)
    }

    /**
     * Called when the image, video container or slider is tapped.
     */
    interface ContentClickListener {
        fun onContentClick()
    }

    /**
     * Read by bindVideo when it creates each player.
     */
    interface VideoOptions {
        fun isAutoPlay(): Boolean
        fun isLooping(): Boolean
    }

    /**
     * Read only when the image layout is inflated.
     */
    interface PanZoomOptions {
        fun isZoomEnabled(): Boolean
        fun isVerticalPanEnabled(): Boolean
        fun isHorizontalPanEnabled(): Boolean
    }

    /**
     * Cropping and auto-cycle are read on each slider bind; touch disabling only in setupSlider.
     */
    interface DisplayOptions {
        fun isCropped(): Boolean
        fun isAutoCycle(): Boolean
        fun isTouchDisabled(): Boolean
    }

    /** The header, actions and like options of the post screens: this view draws the media only, so they change nothing here. */
    interface ClickHandler {
        fun isHeaderClickable(): Boolean
        fun isMediaClickable(): Boolean
        fun isContentClickable(): Boolean
    }

    interface ContentVisibility {
        fun isHeaderVisible(): Boolean
        fun isActionsVisible(): Boolean
    }

    interface LikeHandler {
        fun canLike(): Boolean
        fun canComment(): Boolean
        fun canShare(): Boolean
    }

    companion object
}
