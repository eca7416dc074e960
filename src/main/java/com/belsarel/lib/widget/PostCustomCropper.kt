/*
 * Crop image view that tells a listener when a touch starts and ends on its crop overlay, without
 * taking over the overlay's own drag handling. Only the constructor with attributes looks up the
 * overlay and installs the touch hook; callers then register through setTouchListener.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.theartofdev.edmodo.cropper.CropImageView
import com.theartofdev.edmodo.cropper.CropOverlayView
import com.belsarel.R

class PostCustomCropper : CropImageView {
    private var touchListener: TouchListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpOverlayTouch()
    }

    private fun setUpOverlayTouch() {
        val overlay =
            findViewById<com.theartofdev.edmodo.cropper.CropOverlayView>(R.id.CropOverlayView)
        overlay?.let {
            overlay.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                            touchListener?.onDown()
                    }
                    // Cancel counts as an end too, so onUp still follows onDown when the gesture
                    // is interrupted.
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                            touchListener?.onUp()
                    }
                    else -> {
                        // Do nothing.
                    }
                }

                // The hook only observes: the overlay still handles the event, and its result is
                // returned.
                overlay.onTouchEvent(event)
            }
        }
    }

    fun setTouchListener(token: TouchListener?) {
        this.touchListener = token
    }

    interface TouchListener {
        fun onDown()
        fun onUp()
    }
}
