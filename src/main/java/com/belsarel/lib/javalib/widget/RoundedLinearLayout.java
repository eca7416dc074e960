/*
 * Clips its children to a rounded rectangle inset by the padding. onSizeChanged rebuilds the
 * shared path whenever the size changes, and dispatchDraw clips the canvas to that path before the
 * children draw; each constructor also switches the view to a software layer.
 */
package com.belsarel.lib.javalib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belsarel.R;

public class RoundedLinearLayout extends LinearLayout {
    private final Path path = new Path();
    public RoundedLinearLayout(Context context) {
        super(context);
        initLayerType();
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayerType();
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayerType();
    }

    /**
     * Renders this view through a software layer.
     */
    private void initLayerType(){
        // setLayerType exists only from API level 11, so the check keeps the call off older
        // devices.
        if (Build.VERSION.SDK_INT >= 11) { setLayerType(View.LAYER_TYPE_SOFTWARE, null); }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        float r = getResources().getDimension(R.dimen.dimen_8);
        // Example: at 200x100 with padding 10 the rectangle is (10,10) to (190,90); the same
        // radius is used for the x and y corners.
        path.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), w-getPaddingRight(), h-getPaddingBottom()), r, r, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The background and onDraw content are drawn before dispatchDraw, so only the children
        // are clipped.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }


}
