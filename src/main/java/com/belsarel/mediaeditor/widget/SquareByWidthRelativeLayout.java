package com.belsarel.mediaeditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Forces the height to equal the measured width, so the view is always square whatever height the
 * parent offers.
 */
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
        // Children are measured first with the parent's specs; only this layout's own height is
        // then overridden, not the children's.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width,width);
    }
}
