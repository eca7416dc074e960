/*
 * A FrameLayout that shows one feed entry as a single image, an image slider or a video, sizing
 * itself from the first item's width-to-height ratio. Call setContentType first: it clears the old
 * child views and inflates the layout for that type. setData then stores the Content list and
 * fills that layout. onMeasure works out the height from the stored ratio, keeps it between the
 * minimum and maximum heights, and measures every child to that exact size. Clicks on any of the
 * three layouts go to one OnFeedClickListener.
 */
package com.belsarel.lib.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.video.VideoListener
import com.belsarel.R
import kotlinx.android.synthetic.main.item_feed_content_image.view.*
import kotlinx.android.synthetic.main.item_feed_content_slider.view.*
import kotlinx.android.synthetic.main.item_feed_content_video.view.*
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.ImageLoader
import util.Logger
import o.ImageSliderView
import o.LykaPlayer
import androidx.core.net.toUri
import androidx.core.view.doOnLayout

class FeedContent : FrameLayout {

    /**
     * AUTO inflates no layout in setContentType, and refresh binds it the same way as IMAGE.
     */
    enum class ContentType {
        SLIDER, IMAGE, VIDEO, AUTO
    }

    /**
     * width and height are read only as a ratio for sizing; zero in either one means the size is
     * unknown.
     */
    class Content {
        var url = ""
        var width = 0
        var height = 0
        var mediaType = "image"
        var thumbnailUrl = ""
        var visible = false
        var onFinished: (() -> Unit)? = null
        var forceDisabled: Boolean = false
        var pinned: Boolean = false
    }

    /**
     * Lower bound on the measured height for non-video types; it starts at containerMinSize.
     */
    private var minHeight: Int = 0
    /**
     * Upper bound on the measured height; -1 turns the cap off in onMeasure and measureContents.
     */
    private var maxHeight: Int = 0
    private var containerMinSize: Int = 0
    /**
     * Lower bound used in place of minHeight while contentType is VIDEO.
     */
    private var videoMinSize: Int = 0
    var feedId = 0L
    private var feedClickListener: FeedContent.OnFeedClickListener? = null

    interface OnFeedClickListener {
        fun onFeedClick()
    }

    /**
     * Only the first entry drives sizing, the image and the video; the slider uses every entry.
     */
    private val contentList: MutableList<Content> = mutableListOf()
    private var contentType = FeedContent.ContentType.AUTO
    var sliderTransformer = SliderLayout.Transformer.Fade

    constructor(context: Context) : super(context) {
        applyDimensions()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyDimensions()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        applyDimensions()
    }

    /**
     * Shared by all three constructors, so resource dimensions are set before the first measure.
     */
    private fun applyDimensions() {
        containerMinSize = resources.getDimensionPixelSize(R.dimen.feed_container_min_size)
        videoMinSize = resources.getDimensionPixelSize(R.dimen.feed_container_vid_min_size)
        minHeight = containerMinSize
        maxHeight = resources.getDimensionPixelSize(R.dimen.feed_container_initial_size)
    }

    /**
     * Rebinds only in VIDEO mode, which reloads the first item into the shared player and the
     * placeholder.
     */
    fun refreshVideo() {
        if(contentType == FeedContent.ContentType.VIDEO) bindVideo()
    }

    /**
     * Each call with a concrete type replaces the current child views, so bound data is lost until
     * setData runs again.
     */
    fun setContentType(viewType: FeedContent.ContentType) {
        contentType = viewType
        when(contentType) {
            ContentType.IMAGE -> showImage()
            ContentType.SLIDER -> showSlider()
            ContentType.VIDEO -> showVideo()
            else -> {
                // no-op
            }
        }
    }

    /**
     * The slider starts disabled and auto-cycles every 5000 ms. Touches on its children are turned
     * off so that the container click can report the feed click.
     */
    private fun showSlider() {
        inflateLayout(R.layout.item_feed_content_slider)
        contentSL.setTransitionName(contentSL.id.toString())
        contentSL.isEnabled = false
        contentSL.setPresetTransformer(sliderTransformer)
        contentSL.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        contentSL.setCustomAnimation(DescriptionAnimation())
        contentSL.setDuration(5000)
        contentSL.startAutoCycle()
        sliderContentCON.setDisableChildrenTouchEvents(true)
        sliderContentCON.setOnClickListener { notifyFeedClick(this, it) }
    }

    /**
     * These notify helpers ignore their parameters and do nothing when no listener is set.
     */
    private fun notifyFeedClick(view: FeedContent, it: View) {
        feedClickListener?.let { it.onFeedClick() }
    }

    private fun showImage() {
        inflateLayout(R.layout.item_feed_content_image)
        contentIMG.setOnClickListener { notifyImageClick(this, it) }
    }

    private fun notifyImageClick(view: FeedContent, it: View) {
        feedClickListener?.let { it.onFeedClick() }
    }

    /**
     * The player's own fullscreen button is hidden; clicks on the overlay button and on the
     * thumbnail both count as a feed click.
     */
    private fun showVideo() {
        inflateLayout(R.layout.item_feed_content_video)
        exo_fullscreen_button.visibility = View.GONE
        exoSafeClickBTN.visibility = View.VISIBLE
        exoSafeClickBTN.setOnClickListener { notifyVideoClick(this, it) }
        iv_placeholder.setOnClickListener { notifyPlaceholderClick(this, it) }
    }

    private fun notifyVideoClick(view: FeedContent, it: View) {
        feedClickListener?.let { it.onFeedClick() }
    }

    private fun notifyPlaceholderClick(view: FeedContent, it: View) {
        feedClickListener?.let { it.onFeedClick() }
    }

    /**
     * Clearing first keeps at most one content layout attached, so the synthetic view lookups in
     * the bind methods resolve to the current type's views.
     */
    private fun inflateLayout(layoutRes: Int) {
        removeAllViews()
        val view = View.inflate(context, layoutRes, null)
        view?.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(view)
    }

    /**
     * Replaces the list rather than appending, then rebinds for the current type.
     */
    fun setData(items: List<Content>) {
        contentList.clear()
        contentList.addAll(items)
        refresh()
    }

    fun setData(item: Content) {
        contentList.clear()
        contentList.add(item)
        refresh()
    }

    /**
     * Each bind method logs and returns when the list is empty, so an empty setData leaves the
     * previous content on screen.
     */
    private fun refresh() {
        when(contentType) {
            ContentType.IMAGE -> bindImage()
            ContentType.SLIDER -> bindSlider()
            ContentType.VIDEO -> bindVideo()
            else -> {
                bindImage()
            }
        }
    }

    /**
     * Plays only the first item. The thumbnail covers the player until the first frame is drawn.
     */
    private fun bindVideo() {
        if(contentList.isEmpty()) {
            logNoContent()
            return
        }
        val content: FeedContent.Content = contentList.first()
        Logger.d("FeedContent", "thumbnail: ${content.thumbnailUrl.toUri()}")
        Glide.with(context)
                .load(content.thumbnailUrl.toUri())
                .apply(RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .dontTransform()
                        .placeholder(R.color.solid_black)
                        .error(R.color.solid_black)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv_placeholder)
        // The player comes from getInstance() and is attached to contentVP here. The same instance
        // is used for load, attachTo and the mute check below.
        LykaPlayer.getInstance()
        LykaPlayer.getInstance().load(content.url)
                .withPlayWhenReady(true)
                .withGlobalMute(true)
                .withVideoListener(object : VideoListener {
                    // Fades the placeholder out over 150 ms, then sets it to GONE so it no longer
                    // takes touches or draws.
                    override fun onRenderedFirstFrame() {
                        iv_placeholder.animate()
                                .alpha(0.0F)
                                .setDuration(150L)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        iv_placeholder.visibility = View.GONE
                                    }
                                })
                    }            
                })
                .withEventListener(object : Player.EventListener {
                    override fun onPositionDiscontinuity(reason: Int) {
                        // Only period transitions count as the end of the item. At that point
                        // onFinished runs and the progress bar's force-disable is cleared,
                        // whatever the item's forceDisabled flag was.
                        if (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION) {
                            content.onFinished?.invoke()
                            contentVP.findViewById<CustomTimeBar>(R.id.exo_progress).setForceDisabled(false)
                            contentVP.findViewById<CustomTimeBar>(R.id.exo_progress).setEnabled(true)
                        }
                    }
                })
                .attachTo(contentVP)
        // The progress bar is hidden and locked when the item has forceDisabled set, and visible
        // otherwise.
        contentVP.findViewById<CustomTimeBar>(R.id.exo_progress).visibility = if(content.forceDisabled) View.GONE else View.VISIBLE
        contentVP.findViewById<CustomTimeBar>(R.id.exo_progress).setForceDisabled(content.forceDisabled)
        // The sound icon follows the player's current mute state, which withGlobalMute(true) just
        // set.
        contentVP.findViewById<ImageView?>(R.id.soundBTN)?.let {
            it.setImageDrawable(ActivityCompat.getDrawable(context,
                    if(LykaPlayer.getInstance().isMuted())
                        R.drawable.sounds_off
                    else R.drawable.sounds_on))
        }
    }

    private fun bindImage() {
        if(contentList.isEmpty()) {
            logNoContent()
            return
        }
        ImageLoader.load(contentIMG, contentList.first().url)
    }

    private fun bindSlider() {
        if(contentList.isEmpty()) {
            logNoContent()
            return
        }
        // Resizing waits until the view is laid out, when getWidth() returns a real value rather
        // than 0.
        doOnLayout { resizeSlider(this) }
        // Clearing first stops repeated setData calls from piling up pages.
        contentSL.removeAllSliders()
        contentList.forEach {
            val slider = ImageSliderView(context,
                    it.visible)
                    .image(it.url)
            slider.scaleType = BaseSliderView.ScaleType.FitCenterCrop
            slider.setOnSliderClickListener { notifySliderClick(this, it) }
            contentSL.addSlider(slider)
        }
    }

    /**
     * A zero width or height is replaced by the view width, so unknown sizes fall back to a
     * square. The early return avoids dividing by zero before layout. Example: view width 1080 and
     * content 1200x800 give 1080*800/1200 = 720.
     */
    private fun resizeSlider(view: FeedContent) {
        val size: Pair<Int, Int> = view.contentSize()
        var width: Int = size.first
        var height: Int = size.second
        width = if(width == 0) view.getWidth() else width
        height = if(height == 0) view.getWidth() else height
        if (width == 0) return
        val newHeight: Int = view.getWidth() * height / width
        // The layout params are written only when the height changes, so the requestLayout call
        // cannot loop forever.
        if (view.contentSL.layoutParams.height != newHeight) {
            view.contentSL.layoutParams.width = view.getWidth()
            view.contentSL.layoutParams.height = newHeight
            view.contentSL.requestLayout()
        }
    }

    private fun notifySliderClick(view: FeedContent, it: BaseSliderView) {
        feedClickListener?.let { it.onFeedClick() }
    }

    private fun logNoContent() {
        Logger.d("FeedContent", "No content req")
    }

    /**
     * Pass -1 to remove the cap.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    fun setMinHeight(minHeight: Int) {
        this.minHeight = minHeight
    }

    fun setOnFeedClickListener(onFeedClickListener: FeedContent.OnFeedClickListener) {
        this.feedClickListener = onFeedClickListener
    }

    /**
     * The height starts at the type's minimum. The ratio height replaces the default measured
     * height only when both content sizes are nonzero. The result is capped at maxHeight and then
     * raised to the minimum. Example: width 1080, content 1600x900, max 800, min 300 gives
     * 1080*900/1600 = 607. Content 900x1600 gives 1920, which is capped to 800.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = if(contentType == ContentType.VIDEO) videoMinSize else minHeight
        val size: Pair<Int, Int> = contentSize()
        val width: Int = size.first
        var ratioHeight: Int = size.second
        val measuredWidth = measuredWidth
        var measuredHeight = measuredHeight
        if (width != 0 && ratioHeight != 0) {
            measuredHeight =  measuredWidth * ratioHeight / width
        }
        // This local copy shadows the field and only supports the cap check below.
        var maxHeight = maxHeight
        if (measuredHeight > maxHeight && maxHeight != -1) {
            measuredHeight = maxHeight
        }
        // The minimum wins over maxHeight when maxHeight is smaller than it.
        if (measuredHeight > height) {
            height = measuredHeight
        }
        measureContents(measuredWidth, height)
        setMeasuredDimension(measuredWidth, height)
    }

    /**
     * Measures feed contents for current parent Feed container.
     * @param width is measured for calculate view size spec.
     * @param height is measured for calculate view size spec.
     */
    private fun measureContents(width: Int, height: Int) {
        var height = height
        // With a fixed-height resize mode, the player's views are measured at maxHeight even if
        // the container's own height is different.
        if(contentType == ContentType.VIDEO && maxHeight != -1) {
            contentVP?.let { vp ->
                if (vp.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
                    height = maxHeight
            }
        }
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        val controller = findViewById<View>(R.id.exo_controller)
        // Safe calls are used because only the views of the inflated layout exist; the rest are
        // null.
        iv_placeholder?.measure(widthSpec, heightSpec)
        controller?.measure(widthSpec, heightSpec)
        fl_container?.measure(widthSpec, heightSpec)
        contentVP?.measure(widthSpec, heightSpec)
        sliderContentCON?.measure(widthSpec, heightSpec)
    }

    /**
     * @return content size for current container.
     */
    private fun contentSize(): Pair<Int, Int> {
        // An empty list gives (0, 0), which both callers treat as "no ratio".
        var preferredSize: Pair<Int, Int> = Pair(0, 0)
        if(contentList.isNotEmpty()) {
            val content = contentList.first()
            preferredSize = Pair(content.width, content.height)
        }
        return preferredSize
    }
}
