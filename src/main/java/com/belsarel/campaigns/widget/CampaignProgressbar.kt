/*
 * Draws a horizontal progress bar straight onto the canvas: a rounded background that fills the
 * whole view, a rounded fill whose width is a percentage of the view width, and an optional
 * centered percentage label. The state lives in five private fields. They are set from XML in the
 * two-argument constructor or through the setters, and each setter calls invalidate so the next
 * onDraw picks up the change. Styled attributes are applied after the plain attribute read, so
 * they win when both are given.
 */
package com.belsarel.campaigns.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belsarel.campaigns.R

class CampaignProgressbar : View {
    /**
     * Read as a percentage in onDraw: 40 on a 200 px wide view gives an 80 px fill.
     */
    private var progressBarValue = 0
    /**
     * This default is resolved from a color resource; values set through the setters or XML
     * replace it.
     */
    private var progressBackgroundColor: Int = ContextCompat.getColor(context, R.color.campaign_progress_default_bg_color)
    private var progressBarColor: Int = ContextCompat.getColor(context, R.color.campaign_cerulean)
    /**
     * Used as both the x and the y radius, for the background and for the fill alike.
     */
    private var cornerRadius: Float = 0f
    /**
     * When false, onDraw still measures and draws an empty string, so no label appears.
     */
    private var hasTextPaint: Boolean = false

    constructor(context: Context?) : super(context)
    /**
     * This read uses a null namespace, so it only sees an unprefixed progressBarValue attribute;
     * the styleable lookup below overrides it when present.
     */
    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        setProgressBarValue(attrs.getAttributeIntValue(null, "progressBarValue", 0))

        // context is nullable here, so the array and every hasValue check are null-safe; with a
        // null context no styled attribute is applied.
        val array = context?.obtainStyledAttributes(attrs, R.styleable.CampaignProgressbar)

        if (array?.hasValue(R.styleable.CampaignProgressbar_progressBarValue) == true) {
            setProgressBarValue(array.getInt(R.styleable.CampaignProgressbar_progressBarValue, 0))
        }
        if (array?.hasValue(R.styleable.CampaignProgressbar_progressBackgroundColor) == true) {
            // hasValue has already confirmed the attribute exists, so the fallback color is only a
            // default for getColor.
            setProgressBackgroundColor(array.getColor(R.styleable.CampaignProgressbar_progressBackgroundColor, ContextCompat.getColor(context!!, R.color.campaign_tab_default_bg_color)))
        }
        if (array?.hasValue(R.styleable.CampaignProgressbar_progressBarColor) == true) {
            setProgressBarColor(array.getInt(R.styleable.CampaignProgressbar_progressBarColor, ContextCompat.getColor(context!!, R.color.campaign_cerulean)))
        }
        if (array?.hasValue(R.styleable.CampaignProgressbar_progressCornerRadius) == true) {
            setProgressCornerRadius(array.getInt(R.styleable.CampaignProgressbar_progressCornerRadius, 0).toFloat())
        }
        if (array?.hasValue(R.styleable.CampaignProgressbar_hasTextPaint) == true) {
            setHasTextPaint(array.getBoolean(R.styleable.CampaignProgressbar_hasTextPaint, true))
        }

        // Returns the typed array for reuse; it must not be read after this point.
        array?.recycle()
    }

    fun setProgressBarValue(value: Int) {
        progressBarValue = value
        invalidate()
    }

    fun setProgressBackgroundColor(value: Int) {
        progressBackgroundColor = value
        invalidate()
    }

    fun setProgressBarColor(value: Int) {
        progressBarColor = value
        invalidate()
    }

    fun setProgressCornerRadius(value: Float) {
        cornerRadius = value
        invalidate()
    }

    fun setHasTextPaint(value: Boolean) {
        hasTextPaint = value
        invalidate()
    }

    /**
     * New Paint objects are created and the font is loaded on every draw pass.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val radius = cornerRadius

        val backgroundPaint = Paint()
        backgroundPaint.color = progressBackgroundColor
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.isAntiAlias = true

        val backgroundRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas?.drawRoundRect(backgroundRectF, radius, radius, backgroundPaint)

        val contentPaint = Paint()
        contentPaint.color = progressBarColor
        contentPaint.style = Paint.Style.FILL
        contentPaint.isAntiAlias = true

        // Width per percent times the value; for example, a 300 px view at 25 gives 3 * 25 = 75
        // px.
        val progressBarWidth = (backgroundRectF.width() / 100) * progressBarValue
        // The fill height comes from the canvas clip bottom rather than the view height, and it
        // falls back to 0 when there is no canvas.
        val progressBarHeight = canvas?.clipBounds?.bottom ?: 0

        val contentRectF = RectF(0f, 0f, progressBarWidth.toFloat(), progressBarHeight.toFloat())
        canvas?.drawRoundRect(contentRectF, radius, radius, contentPaint)

        val textPaint = Paint()
        textPaint.color = Color.WHITE
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = false
        textPaint.isDither = false
        textPaint.isFakeBoldText = true
        textPaint.textSize = 28f
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.commons_lato_medium)

        // An empty string gives getTextBounds a zero-size box, so the draw call below places
        // nothing.
        val text = if (hasTextPaint) "$progressBarValue%" else ""
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        // drawText positions text by its baseline, so subtracting half the text width and adding
        // half the text height centers the label's box on the view center.
        canvas?.drawText(
            text,
            backgroundRectF.centerX() - textBounds.width() / 2,
            backgroundRectF.centerY() + textBounds.height() / 2,
            textPaint
        )
    }
}
