/*
 * Linear layout whose children are clipped to a rounded rectangle inside its padding. The clip
 * path is rebuilt on every size change and applied when children are drawn.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.belsarel.R

/**
 * Linear layout view with rounded corners.
 */
class RoundedLinearLayout : LinearLayout {
    private val path = Path()

    constructor(context: Context) : super(context) {
        setupLayer()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupLayer()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setupLayer()
    }

    private fun setupLayer() {
        // Drawing goes through a software layer because hardware-accelerated canvases on older
        // Android versions do not support clipPath.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Cleared first because the same path object is reused across size changes; the corner
        // radius comes from the dimen_8 resource.
        path.reset()

        val r = resources.getDimension(R.dimen.dimen_8)

        path.addRoundRect(
            RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                (w - paddingRight).toFloat(),
                (h - paddingBottom).toFloat()
            ),
            r,
            r,
            Path.Direction.CW
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clipping here, rather than in draw, affects children only; the layout's own background
        // is drawn earlier and keeps square corners.
        canvas.clipPath(this.path)

        super.dispatchDraw(canvas)
    }

    companion object {
        private const val TAG = "RoundedLinearLayout"
    }
}
