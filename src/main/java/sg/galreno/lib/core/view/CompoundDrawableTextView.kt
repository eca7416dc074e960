/*
 * Resizes a text view's four compound drawables to pixel sizes read from XML attributes.
 * Constructors that take an AttributeSet call initAttributes, which reads a shared width and
 * height plus per-side overrides. It then goes through applyDrawables and the four side helpers,
 * which pass each drawable through resizeDrawable and set them back. The one-argument constructor
 * skips all of this, so every size stays 0, which resizeDrawable treats as no change.
 */
package sg.galreno.lib.core.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import sg.galreno.lib.core.R

open class CompoundDrawableTextView : AppCompatTextView {
    /**
    * Desired size of drawable image. If set to positive number,
    * image will be resized to match desired size.
    * -1 means - do not resize.
    *
    * Height or width values are applied for all compoundDrawables.
    */
    private var drawableWidth = 0
    private var drawableHeight = 0

    // set/default values
    private var startWidth = 0
    private var endWidth = 0
    private var topWidth = 0
    private var bottomWidth = 0

    // set/default values
    private var startHeight = 0
    private var endHeight = 0
    private var topHeight = 0
    private var bottomHeight = 0

    /**
     * Takes the relative start drawable, or the left one if no relative start is set, and returns
     * it resized to startWidth and startHeight. The top, end and bottom helpers follow the same
     * pattern with their own index and sizes.
     */
    private fun startDrawable(): Drawable? {
        return resizeDrawable(
            compoundDrawablesRelative[0]
                ?: compoundDrawables[0], startWidth, startHeight
        )
    }

    private fun topDrawable(): Drawable? {
        return resizeDrawable(compoundDrawablesRelative[1] ?: compoundDrawables[1], topWidth, topHeight)
    }

    private fun endDrawable(): Drawable? {
        return resizeDrawable(compoundDrawablesRelative[2] ?: compoundDrawables[2], endWidth, endHeight)
    }

    private fun bottomDrawable(): Drawable? {
        return resizeDrawable(
            compoundDrawablesRelative[3] ?: compoundDrawables[3],
            bottomWidth,
            bottomHeight
        )
    }

    constructor(context: Context) : super(context)

    /**
     * initAttributes runs after super, so the drawables the superclass read from XML are already
     * in place to be resized.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs, defStyleAttr, 0)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CompoundDrawableTextView, defStyleAttr, defStyleRes)
        try {
            drawableWidth = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_drawable_width, -1)
            drawableHeight = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_drawable_height, -1)
            // Each side falls back to the shared value. For example, setting only drawable_width
            // to 20dp gives every side a width of 20dp in pixels, while all heights stay -1.
            startWidth = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_drawable_start_width, drawableWidth)
            startHeight = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_drawable_start_height, drawableHeight)
            endWidth = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_drawable_end_width, drawableWidth)
            endHeight = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_drawable_end_height, drawableHeight)
            topWidth = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_drawable_top_width, drawableWidth)
            topHeight = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_drawable_top_height, drawableHeight)
            bottomWidth = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_drawable_bottom_width, drawableWidth)
            bottomHeight = a.getDimensionPixelSize(R.styleable.CompoundDrawableTextView_drawable_bottom_height, drawableHeight)
        } finally {
            a.recycle()
        }

        if (shouldApplyDrawables()) {
            applyDrawables()
        }
    }

    private fun applyDrawables() {
        // All four are written back as relative drawables, so a left or right drawable from XML
        // ends up at start or end.
        setCompoundDrawablesRelative(startDrawable(), topDrawable(), endDrawable(), bottomDrawable())
    }

    private fun shouldApplyDrawables(): Boolean {
        return true
    }

    fun setCustomDrawableStart(resourceStart: Int) {
        if (resourceStart != 0) {
            val d = ContextCompat.getDrawable(getContext(), resourceStart)!!
            d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
            // Passing null for the other three sides removes any top, end or bottom drawable
            // already set.
            setCompoundDrawablesRelative(resizeDrawable(d, startWidth, startHeight), null, null, null)
        }
    }

    /**
     *
     * If set to positive number, element will be resized to match desired size.
     * -1 for no resizing
     *
     */
    private fun resizeDrawable(d: Drawable?, width: Int, height: Int): Drawable? {
        if (d == null) return null
        if (width < 0 && height < 0) return d
        val bounds = d.bounds
        // aspect is height over width and keeps the proportions. Bounds of 48x24 give 0.5, so a
        // target width of 24 alone yields 24x12.
        val aspect = bounds.height().toFloat() / bounds.width()
        var scaleWidth = bounds.width().toFloat()
        var scaleHeight = bounds.height().toFloat()
        if (width > 0 && scaleWidth != width.toFloat()) {
            scaleWidth = width.toFloat()
            scaleHeight = scaleWidth * aspect
        }
        // Height is applied after width and wins when both are set. For that 48x24 drawable, width
        // 24 and height 24 first give 24x12, then 48x24.
        if (height > 0 && scaleHeight != height.toFloat()) {
            scaleHeight = height.toFloat()
            scaleWidth = scaleHeight / aspect
        }
        // Only right and bottom move, so the top-left corner stays fixed, and the same drawable is
        // returned with its new bounds.
        bounds.right = bounds.left + Math.round(scaleWidth)
        bounds.bottom = bounds.top + Math.round(scaleHeight)
        d.bounds = bounds
        return d
    }
}
