/*
 * Draws a circular progress ring: a full track oval, with an arc on top that sweeps clockwise from
 * twelve o'clock in proportion to progress over max. Styled attributes set the initial thickness,
 * colour, progress and range, and the setters update the two paints and trigger a redraw.
 * onMeasure makes the view square and stores the inset oval bounds that onDraw reads, so a stroke
 * change also needs a new layout. setProgressWithAnimation animates progress through the Float
 * setter.
 */
package com.belsarel.lib.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.belsarel.R
import logging.DebugLog
import kotlin.math.roundToInt

class CircleProgressBar : View {
    var views: MutableMap<Int,View> = LinkedHashMap()
    /**
     * Canvas arc angles start at three o'clock and grow clockwise, so -90 puts the start of the
     * arc at the top.
     */
    private val startAngle = -90

    private var strokeWidth = 4.0f
    private var progress: Float = 0.0f
    private var min = 0
    private var max = 100
    private var barColor = 0
    private var trackPaint: Paint
    private var progressPaint: Paint
    private var bounds = RectF()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        barColor = ContextCompat.getColor(
            context,
            R.color.moment_progressbar_color
        )
        // These plain paints only satisfy non-null initialization; initAttributes replaces both
        // with anti-aliased stroke paints.
        trackPaint = Paint()
        progressPaint = Paint()
        initAttributes(context, attrs)
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        trackPaint.strokeWidth = strokeWidth
        progressPaint.strokeWidth = strokeWidth
        invalidate()
        // A layout pass is needed because onMeasure recomputes the bounds inset from strokeWidth.
        requestLayout()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    /** The progress as the moment camera's timer gives it, in elapsed ms. */
    fun setProgress(progress: Long) = setProgress(progress.toFloat())

    fun setMin(min: Int) {
        this.min = min
        invalidate()
    }

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setColor(color: Int) {
        this.barColor = color
        // The track uses the same colour at 30% of its alpha: an opaque colour's 255 becomes 76.5,
        // which rounds to 77.
        trackPaint.color = withAlpha(color, 0.3f)
        progressPaint.color = color
        invalidate()
        requestLayout()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        val a: TypedArray =
            context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0)
        try {
            this.strokeWidth =
                a.getDimension(R.styleable.CircleProgressBar_progressBarThickness, this.strokeWidth)
            this.progress = a.getFloat(R.styleable.CircleProgressBar_progress, this.progress)
            this.barColor = a.getInt(R.styleable.CircleProgressBar_progressbarColor, this.barColor)
            this.min = a.getInt(R.styleable.CircleProgressBar_min, this.min)
            this.max = a.getInt(R.styleable.CircleProgressBar_max, this.max)
        } finally {
            a.recycle()
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The track stays transparent until setColor gives it a
        // colour.
        trackPaint = Paint(1)
        trackPaint.color = Color.TRANSPARENT
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = this.strokeWidth

        progressPaint = Paint(1)
        progressPaint.color = barColor.toInt()
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = this.strokeWidth
    }

    /**
     * Draw bar
     *
     * @param canvas Canvas
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawOval(bounds, trackPaint)

        // With progress 25 and max 100 the sweep is 90 degrees, ending at three o'clock; min takes
        // no part in this angle.
        val progressDegrees = 360 * progress / max

        canvas.drawArc(bounds, startAngle.toFloat(), progressDegrees, false, progressPaint)

    }

    /**
     * Measure View
     *
     * @param widthSpec Int
     * @param heightSpec Int
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val height = getDefaultSize(suggestedMinimumHeight, heightSpec)
        // The side is the smaller of the two available sizes, and both measured dimensions use it,
        // so the ring is square.
        val width = Math.min(getDefaultSize(suggestedMinimumWidth, widthSpec), height)
        setMeasuredDimension(width, width)

        bounds?.let {
            // Insets the oval by half the stroke so the stroke's outer edge stays inside the view;
            // width 100 with stroke 4 gives 2 to 98 on both axes.
            it[0 + strokeWidth / 2, 0 + strokeWidth / 2, width - strokeWidth / 2] =
                width - strokeWidth / 2
        }
    }

    private fun withAlpha(color: Int, alpha: Float): Int {
        val originalAlpha = Color.alpha(color) * alpha
        return Color.argb(originalAlpha.roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
    }

    fun setProgressWithAnimation(percentProgress: Float) {
        DebugLog.log("snow", "circularProgress : $percentProgress")
        val startProgress = this.progress

        // ObjectAnimator sets the "progress" property by calling setProgress(Float) on each frame,
        // moving from the current value over one second with deceleration.
        val animation: ObjectAnimator = ObjectAnimator.ofFloat(this, "progress", startProgress, percentProgress)
        animation.duration = 1000
        animation.interpolator = DecelerateInterpolator()
        animation.start()
    }
}
