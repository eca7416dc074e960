package com.belsarel.lib.util.instatag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.abs

/**
 * The people-tag overlay of a post's photo.
 * Touches on the photo go to the [TaggedPhotoListener] (a touch that ends where it began is a tap at its
 * point); each tag is a user name on a label, with a pin pointing at its point (above the label in the
 * upper half of the photo, below it in the lower half). A tapped tag is taken off and reported to the
 * [UserTagListener] with the tags left.
 */
class InstaTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /** A tag moved or taken off, as the screen that shows the tags follows them. */
    interface TagListener {
        fun onTagPositionUpdated(x: Int, y: Int, userName: String)
        fun onTagViewRemoved(tagList: List<View>, userName: String)
    }

    interface UserTagListener {
        fun onUserTagAdded(x: Int, y: Int, userName: String)
        fun onUserTagClicked(tagList: MutableList<View>, userName: String)
    }

    interface TaggedPhotoListener {
        fun onPhotoTap(x: Int, y: Int)
        fun onTouchDown(event: MotionEvent): Boolean
        fun onTouchMove(event: MotionEvent)
        fun onTouchUp(event: MotionEvent): Boolean
    }

    private class TagPoint(val x: Int, val y: Int, val userName: String)

    private val tagViews = mutableListOf<View>()
    private var userTagListener: UserTagListener? = null
    private var photoListener: TaggedPhotoListener? = null
    private var tagBackgroundColor = 0xFF000000.toInt()
    private var carrotTopColor = 0xFF000000.toInt()
    private var carrotBottomColor = 0xFF000000.toInt()
    private var downX = 0f
    private var downY = 0f

    fun setTagBackgroundColor(color: Int) {
        tagBackgroundColor = color
    }

    fun setCarrotTopBackGroundColor(color: Int) {
        carrotTopColor = color
    }

    fun setCarrotBottomBackGroundColor(color: Int) {
        carrotBottomColor = color
    }

    fun setUserTagListener(listener: UserTagListener) {
        userTagListener = listener
    }

    fun setTaggedPhotoEvent(listener: TaggedPhotoListener) {
        photoListener = listener
    }

    fun clearTags() {
        tagViews.forEach { removeView(it) }
        tagViews.clear()
    }

    /** Puts [userName]'s tag at ([x], [y]) of the photo. */
    fun addTag(x: Int, y: Int, userName: String) {
        val below = height > 0 && y > height / 2
        val label = TextView(context).apply {
            text = userName
            setTextColor(0xFF000000.toInt())
            val padding = (6 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                setColor(tagBackgroundColor)
                cornerRadius = padding.toFloat()
            }
        }
        val pinSize = (8 * resources.displayMetrics.density).toInt()
        val pin = View(context).apply {
            setBackgroundColor(if (below) carrotBottomColor else carrotTopColor)
        }
        val tagView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            if (below) {
                addView(label)
                addView(pin, LinearLayout.LayoutParams(pinSize, pinSize / 2))
            } else {
                addView(pin, LinearLayout.LayoutParams(pinSize, pinSize / 2))
                addView(label)
            }
            tag = TagPoint(x, y, userName)
            setOnClickListener { removeTag(this) }
        }
        tagViews.add(tagView)
        addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        userTagListener?.onUserTagAdded(x, y, userName)
    }

    private fun removeTag(tagView: View) {
        val point = tagView.tag as TagPoint
        removeView(tagView)
        tagViews.remove(tagView)
        userTagListener?.onUserTagClicked(tagViews.toMutableList(), point.userName)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Each tag is centred on its point's x (kept inside the photo); its pin touches the point.
        for (tagView in tagViews) {
            val point = tagView.tag as TagPoint
            val w = tagView.measuredWidth
            val h = tagView.measuredHeight
            val l = (point.x - w / 2).coerceIn(0, maxOf(0, width - w))
            val t = if (height > 0 && point.y > height / 2) point.y - h else point.y
            tagView.layout(l, t, l + w, t + h)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = photoListener ?: return super.onTouchEvent(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                listener.onTouchDown(event)
            }
            MotionEvent.ACTION_MOVE -> {
                listener.onTouchMove(event)
                true
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (abs(event.x - downX) <= slop && abs(event.y - downY) <= slop) {
                    listener.onPhotoTap(event.x.toInt(), event.y.toInt())
                }
                listener.onTouchUp(event)
            }
            else -> super.onTouchEvent(event)
        }
    }
}
