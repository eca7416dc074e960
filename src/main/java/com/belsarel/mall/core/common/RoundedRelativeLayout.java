/*
 * Clips its children to a rounded rectangle inset by the padding, using the default_dimen resource
 * for both corner radii. onSizeChanged rebuilds the shared path for each new size, and
 * dispatchDraw clips to that path before the children draw.
 */
package com.belsarel.mall.core.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.belsarel.mall.R;

public class RoundedRelativeLayout extends RelativeLayout {

    private static final String TAG = "RoundedRelativeLayout";

    private final Path mPath = new Path();

    public RoundedRelativeLayout(Context context) {
        super(context);

        init();
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // Forces software rendering so that clipPath with a curved path takes effect on API levels
        // whose hardware-accelerated canvas does not support it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // Reset first, because addRoundRect appends, and rectangles from earlier sizes would
        // otherwise pile up in the clip.
        mPath.reset();

        float rightRadius = getResources().getDimension(R.dimen.default_dimen);

        RectF rectF = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());

        mPath.addRoundRect(rectF, rightRadius, rightRadius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.clipPath(mPath);

        super.dispatchDraw(canvas);
    }

}
