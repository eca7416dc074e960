/*
 * Draws a round colour swatch as a custom view: a stroked circle with a filled circle of the same
 * radius painted over it. Settings come either from XML through the first two constructors, or
 * from a colour and horizontal margins given in code plus a fixed style. Both paths read the
 * attributes, recycle the TypedArray and then build the paints and the centre point. onSizeChanged
 * must run before onDraw so the centre sits mid-view, and setFillColor can recolour the swatch
 * afterwards.
 */
package sg.galreno.lib.streaming.customview.liveStream

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.ViewGroup

import util.dpToPx

import sg.galreno.lib.streaming.R
import sg.galreno.lib.streaming.customview.BaseCustomView

class BlsCircularColorItem : BaseCustomView {


    private var fillColor: Int = 0

    fun setFillColor(fillColor: Int) {
        this.fillColor = fillColor
        // The paint is null until initPaints runs, so before that only the stored colour changes.
        fillPaint?.color = fillColor

        invalidate()
    }


    private var marginLeft: Int = 0
    private var marginRight: Int = 0


    private var center: PointF? = null
    private var radius: Float = 0.toFloat()
    private var strokeWidth: Float = 0.toFloat()
    private var strokeColor: Int = 0

    private var fillPaint: Paint? = null
    private var strokePaint: Paint? = null

    /**
     * The size is truncated before doubling: radius 10.4 and stroke 2 give 12.4, which becomes 12
     * and then 24.
     */
    override val desiredSize: Int
        get() = (radius + strokeWidth).toInt() * 2

    override val diameter: Int
        get() = (radius + strokeWidth).toInt() * 2

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributeSet(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initFromAttributeSet(context, attrs)
    }

    constructor(context: Context, color: Int, _marginLeft: Int, _marginRight: Int) : super(context) {
        fillColor = color
        marginLeft = _marginLeft
        marginRight = _marginRight
        // Null attrs mean only the default style supplies values, and fillColor is set first so
        // readAttributes keeps it when the style gives none.
        val typedArray = context.obtainStyledAttributes(null, R.styleable.BlsCircularColorItem, 0, R.style.bls_stream_title_color_item_picker)
        applyAttributes(context, typedArray)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        // reapply the margins passed to the constructor
        if (marginLeft > 0 || marginRight > 0) {
            // This runs only when a margin is positive, and the cast needs the parent's params to
            // be MarginLayoutParams.
            val mlp = ViewGroup.MarginLayoutParams::class.java.cast(layoutParams)!!
            mlp.leftMargin = marginLeft
            mlp.rightMargin = marginRight
            layoutParams = mlp
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, pw: Int, ph: Int) {
        super.onSizeChanged(w, h, pw, ph)

        // Every constructor reaches initPaints, which creates center, so it is non-null here.
        center!!.set(w * 0.5f, h * 0.5f)
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke goes first and the fill covers its inner half, leaving a ring strokeWidth/2
        // wide outside the radius.
        canvas.drawCircle(center!!.x, center!!.y, radius, strokePaint!!)
        canvas.drawCircle(center!!.x, center!!.y, radius, fillPaint!!)
    }

    override fun measureHeight(size: Int): Int {
        // For example, radius 20, stroke 4 and padding 2 + 2 give 48 + 4 = 52, and the smaller of
        // that and size is returned.
        val nSize = (radius + strokeWidth).toInt() * 2 + paddingTop + paddingBottom
        return if (nSize < size) nSize else size
    }

    override fun measureWidth(size: Int): Int {
        val nSize = (radius + strokeWidth).toInt() * 2 + paddingLeft + paddingRight
        return if (nSize < size) nSize else size
    }

    private fun initFromAttributeSet(context: Context, attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.BlsCircularColorItem, 0, 0)

        applyAttributes(context, a)
    }

    private fun applyAttributes(context: Context, a: TypedArray?) {
        readAttributes(context, a)
        // The array is recycled right after reading, so it must not be used again.
        a?.recycle()

        initPaints()
    }

    private fun readAttributes(context: Context, a: TypedArray?) {
        if (a != null) {
            // The fallback keeps a colour passed to the constructor, but a stored 0 (transparent)
            // counts as unset and falls back to the default colour.
            fillColor = a.getColor(
                    R.styleable.BlsCircularColorItem_fillColor,
                    if (fillColor == 0)
                        resources.getColor(R.color.bls_floating_color_default)
                    else
                        fillColor
            )

            strokeColor = a.getColor(
                    R.styleable.BlsCircularColorItem_strokeColor,
                    resources.getColor(R.color.bls_floating_color_default)
            )

            radius = a.getDimension(
                    R.styleable.BlsCircularColorItem_fillRadius,
                    DEFAULT_RADIUS.toFloat()
            )

            strokeWidth = a.getDimension(
                    R.styleable.BlsCircularColorItem_strokeWidth,
                    DEFAULT_STROKE_WIDTH.toFloat()
            )
        } else {
            // With no TypedArray, the stroke takes the same default colour as the fill.
            fillColor = resources.getColor(R.color.bls_floating_color_default)
            strokeColor = fillColor
            radius = DEFAULT_RADIUS.toFloat()
            strokeWidth = DEFAULT_STROKE_WIDTH.toFloat()
        }
    }

    private fun initPaints() {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint!!.color = fillColor
        fillPaint!!.style = Paint.Style.FILL

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint!!.style = Paint.Style.STROKE
        strokePaint!!.strokeWidth = strokeWidth
        strokePaint!!.color = strokeColor

        center = PointF()
    }

    companion object {
        /**
         * Both defaults are converted with dpToPx once, when the companion object is initialised.
         */
        private val DEFAULT_RADIUS = 10.dpToPx()
        private val DEFAULT_STROKE_WIDTH = 2.dpToPx()
    }
}
