package com.belsarel.cropper

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import kotlin.math.min

/**
 * The gallery tab's square preview: a photo is shown centre-cropped and can be zoomed (up to the
 * maximum zoom) and dragged; getCroppedBitmap gives the square on view. A video plays in place.
 */
class CropperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface TouchListener {
        fun onTouchStarted()
        fun onTouchEnded()
    }

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val videoView = VideoView(context).apply { visibility = GONE }
    private var touchListener: TouchListener? = null
    private var bitmap: Bitmap? = null
    private var maxZoom = 1f
    private var zoom = 1f
    private var offsetX = 0f
    private var offsetY = 0f
    private var lastX = 0f
    private var lastY = 0f

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setTouchListener(listener: TouchListener?) {
        touchListener = listener
    }

    fun setMaxZoom(zoom: Float) {
        maxZoom = zoom.coerceAtLeast(1f)
    }

    fun setZoom(value: Float) {
        zoom = value.coerceIn(1f, maxZoom)
        imageView.scaleX = zoom
        imageView.scaleY = zoom
    }

    fun setImageBitmap(bitmap: Bitmap) {
        videoView.stopPlayback()
        videoView.visibility = GONE
        imageView.visibility = VISIBLE
        this.bitmap = bitmap
        imageView.setImageBitmap(bitmap)
    }

    /** Puts the photo back at its centre, unzoomed. */
    fun cropToCenter() {
        offsetX = 0f
        offsetY = 0f
        imageView.translationX = 0f
        imageView.translationY = 0f
        setZoom(1f)
    }

    fun setVideoPath(path: String) {
        bitmap = null
        imageView.visibility = GONE
        videoView.visibility = VISIBLE
        videoView.setVideoPath(path)
        videoView.start()
    }

    fun onPause() {
        if (videoView.isPlaying) videoView.pause()
    }

    fun onResume() {
        if (videoView.visibility == VISIBLE) videoView.start()
    }

    /** The square of the photo on view, or null when a video (or nothing) is shown. */
    fun getCroppedBitmap(): Bitmap? {
        val source = bitmap ?: return null
        val side = (min(source.width, source.height) / zoom).toInt().coerceAtLeast(1)
        val scale = if (width > 0) min(source.width, source.height) / (width * zoom) else 0f
        val left = ((source.width - side) / 2 - offsetX * scale).toInt().coerceIn(0, source.width - side)
        val top = ((source.height - side) / 2 - offsetY * scale).toInt().coerceIn(0, source.height - side)
        return Bitmap.createBitmap(source, left, top, side, side)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                touchListener?.onTouchStarted()
            }
            MotionEvent.ACTION_MOVE -> {
                offsetX += event.x - lastX
                offsetY += event.y - lastY
                lastX = event.x
                lastY = event.y
                imageView.translationX = offsetX
                imageView.translationY = offsetY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchListener?.onTouchEnded()
        }
        return true
    }
}
