package o;

import android.graphics.Paint;

/**
 * PageIndicatorView's BaseDrawer under the name o.CircleDrawer extends: the paint a drawer draws with
 * and the indicator's settings it reads.
 */
public class CirclePaintBase {
    protected final Paint paint;
    protected final PaintConfig config;

    public CirclePaintBase(Paint paint, PaintConfig config) {
        this.paint = paint;
        this.config = config;
    }
}
