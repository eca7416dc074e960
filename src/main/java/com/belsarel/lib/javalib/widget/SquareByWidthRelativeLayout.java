/*
 * Measures like a RelativeLayout, then forces its measured height to equal its measured width, so
 * the view is always square.
 */
package com.belsarel.lib.javalib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareByWidthRelativeLayout extends RelativeLayout {
    public SquareByWidthRelativeLayout(Context context) {
        super(context);
    }

    public SquareByWidthRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareByWidthRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are laid out against the original height spec and are not measured again for
        // the square size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width,width);
    }
}
