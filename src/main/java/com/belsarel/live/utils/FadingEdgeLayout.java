/*
 * Fades the top of its children into transparency. When the lowest bit of the fel_edge attribute
 * is set, each draw renders the children into an offscreen layer, then paints a
 * transparent-to-black gradient over the top band with DST_IN, which scales the children's alpha
 * by the gradient's. A dirty bit in dirtyFlags is raised by init, setPadding and height changes,
 * and it makes dispatchDraw rebuild the band's rectangle and shader only after the geometry has
 * changed. Built without attributes, fadeEnabled stays false and the children draw unchanged.
 */
package com.belsarel.live.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.belsarel.live.R;

public class FadingEdgeLayout extends FrameLayout {

    /**
     * Gradient stops run from fully transparent at the band's top to opaque black at its bottom.
     * Under DST_IN only their alpha matters, so children vanish at the top padding edge and are
     * fully visible where the band ends.
     */
    private final static int[] FADE_COLORS = new int[] { 0, 0xFF000000 };

    /**
     * Bit 1 means fadeRect and the paint's shader are stale and must be rebuilt on the next
     * dispatchDraw.
     */
    private int dirtyFlags;

    private int fadeSize;
    private boolean fadeEnabled;

    private Rect fadeRect;

    private Paint paint;

    public FadingEdgeLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // The 80dp default in whole pixels, truncated by the cast, e.g. 160 at a density of 2.0.
        final int defaultFadeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());

        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FadingEdgeLayout, defStyle, 0);

            // Only the lowest bit of fel_edge is read, so any value with that bit set, such as 1
            // or 3, enables the fade.
            fadeEnabled = (a.getInt(R.styleable.FadingEdgeLayout_fel_edge, 0) & 1) == 1;
            fadeSize = a.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_top, defaultFadeSize);
            if (fadeEnabled && fadeSize > 0) {
                this.dirtyFlags |= 1;
            }
            a.recycle();
        } else {
            fadeSize = defaultFadeSize;
        }

        // DST_IN keeps what is already in the layer, scaled by the alpha of what is drawn over it,
        // so the gradient rectangle thins out the children instead of painting over them.
        final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(xfermode);

        fadeRect = new Rect();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {

        // The band starts at the top padding, so a new top value invalidates it. In this method,
        // changes to the other paddings do not set the flag.
        if (getPaddingTop() != top) {
            this.dirtyFlags |= 1;
        }

        super.setPadding(left, top, right, bottom);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            this.dirtyFlags |= 1;
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {

        final int width = getWidth();
        final int height = getHeight();

        final boolean shouldFadeEdges = this.fadeEnabled;

		/* We can skip this special drawing if the view is hidden */
        if (getVisibility() == GONE || width == 0 || height == 0 || !shouldFadeEdges) {
            super.dispatchDraw(canvas);
            return;
        }

        if ((this.dirtyFlags & 1) == 1) {
            // Reset dirty flag
            this.dirtyFlags &= ~(1);

            final int h = getHeight();
            final int pT = getPaddingTop();
            final int pB = getPaddingBottom();

            int calculatedFadeSize;

            // The band is capped at the content height: with fadeSize 160, height 100 and 10px top
            // and bottom padding, it is 80px tall.
            calculatedFadeSize = Math.min(fadeSize, h - pT - pB);

            fadeRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + calculatedFadeSize);

            LinearGradient shader;

            shader = new LinearGradient(getPaddingLeft(), getPaddingTop(), getPaddingLeft(), getPaddingTop() + calculatedFadeSize, FADE_COLORS, null, Shader.TileMode.CLAMP);

            paint.setShader(shader);
        }


        //Save layer on canvas and draw view and fade
        final int restoreCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // Children draw into the layer opened just above, so the DST_IN pass changes only their
        // pixels and not whatever lies under this view. restoreToCount then composites the faded
        // layer back.
        super.dispatchDraw(canvas);

        // With fadeSize at zero no band is drawn and the children show unfaded.
        if (this.fadeEnabled && fadeSize > 0) {
            canvas.drawRect(fadeRect, paint);
        }

        canvas.restoreToCount(restoreCount);
    }
}
