/*
 * Draws outlined text by painting each frame twice: first a stroke pass in the outline colour with
 * no shadow, then a fill pass in the remembered text colour with the XML shadow. Outline size,
 * outline colour and shadow values come from layout attributes at construction. textColor is kept
 * in step through the overridden setTextColor. The private passes call the superclass setters
 * directly, so switching colours between passes does not overwrite textColor.
 */
package com.belsarel.ultrarate.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.belsarel.ultrarate.R

class TextViewOutline : AppCompatTextView {
    private var outlineSize: Int = 0
    private var outlineColor: Int = 0
    private var textColor: Int = 0
    private var shadowRadius: Float = 0f
    private var shadowDx: Float = 0f
    private var shadowDy: Float = 0f
    private var shadowColor: Int = 0

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        outlineSize = 0
        outlineColor = Color.TRANSPARENT
        // Property initializers run after the superclass constructor, which resets textColor, so
        // the colour already applied by TextView is re-read here.
        textColor = currentTextColor

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.TextViewOutline)
            if (a.hasValue(R.styleable.TextViewOutline_outlineSize)) {
                // The dimension is truncated to whole pixels, so 2.7px becomes a stroke width of
                // 2.
                outlineSize = a.getDimension(R.styleable.TextViewOutline_outlineSize, 0.0f).toInt()
            }

            if (a.hasValue(R.styleable.TextViewOutline_outlineColor)) {
                outlineColor = a.getColor(R.styleable.TextViewOutline_outlineColor, Color.TRANSPARENT)
            }

            // The shadow fields are filled only if any of the four shadow attributes is set;
            // otherwise they stay 0 and transparent, and the fill pass draws no visible shadow.
            val shadowExist = a.hasValue(R.styleable.TextViewOutline_android_shadowRadius) || a.hasValue(R.styleable.TextViewOutline_android_shadowDx)
                    || a.hasValue(R.styleable.TextViewOutline_android_shadowDy) || a.hasValue(R.styleable.TextViewOutline_android_shadowColor)
            if (shadowExist) {
                shadowRadius = a.getFloat(R.styleable.TextViewOutline_android_shadowRadius, 0f)
                shadowDx = a.getFloat(R.styleable.TextViewOutline_android_shadowDx, 0f)
                shadowDy = a.getFloat(R.styleable.TextViewOutline_android_shadowDy, 0f)
                shadowColor = a.getColor(R.styleable.TextViewOutline_android_shadowColor, Color.TRANSPARENT)
            }

            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The paint is put in its stroke state before measuring, which is the same state onDraw
        // begins with.
        applyStroke()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun applyStroke() {
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = outlineSize.toFloat()
        }
        // super.setTextColor bypasses the override here, so textColor still holds the fill colour
        // for applyFill.
        super.setTextColor(outlineColor)
        super.setShadowLayer(0.0f, 0.0f, 0.0f, Color.TRANSPARENT)
    }

    private fun applyFill() {
        paint.apply {
            style = Paint.Style.FILL
            strokeWidth = 0f
        }
        super.setTextColor(textColor)

        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }


    /**
     * The colour is recorded so the fill pass can restore it after the stroke pass has switched to
     * the outline colour.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        textColor = color
    }

    /**
     * A new size takes effect on the next onMeasure or onDraw, because this setter does not
     * request one.
     */
    fun setOutlineSize(size: Int) {
        outlineSize = size
    }

    fun setOutlineColor(color: Int) {
        outlineColor = color
    }

    override fun onDraw(canvas: Canvas?) {
        // The stroke is drawn first and the fill on top, so the fill covers the inner half of the
        // stroke and only a ring around each glyph shows in the outline colour.
        applyStroke()

        super.onDraw(canvas)
        applyFill()
        super.onDraw(canvas)
    }
}
