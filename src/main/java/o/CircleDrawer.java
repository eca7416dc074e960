/*
 * Draws one filled circle for a DotMarker at a given point and ignores every other marker type.
 * Size and colour come from the config unless the point's array index is one of the configured
 * start, anchor or end indices.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleDrawer extends CirclePaintBase {
    public CircleDrawer(Paint paint, PaintConfig paintConfig) {
        super(paint, paintConfig);
    }

    /**
     * The multi-point flag decides which indices get the marker's own styling. With it on,
     * pointStart gets the start style and anchor gets the end style; with it off, anchor gets the
     * start style and pointEnd gets the end style. If indices coincide, the first matching branch
     * wins: pointStart == anchor == 3 in multi-point mode gives start styling.
     */
    public void drawMarker(Canvas canvas, Marker2 marker, int arrayIndex, int x, int y) {
        if (!(marker instanceof DotMarker))
            return;

        DotMarker dotMarker = (DotMarker) marker;

        float circleSize =  config.getCircleSize();
        int circleColor = config.getCircleColor();

        final int anchor = config.getAnchorIndex();
        final int pointStart = config.getPointStartIndex();
        final int pointEnd = config.getPointEndIndex();

        final boolean multiPointEnabled = config.isMultiPointEnabled();
        if (multiPointEnabled) {
            if (arrayIndex == pointStart) {
                circleSize = dotMarker.getStartCircleSize();
                circleColor = dotMarker.getStartCircleColor();
            } else if (arrayIndex == anchor) {
                circleSize = dotMarker.getEndCircleSize();
                circleColor = dotMarker.getEndCircleColor();
            }
        } else {
            if (arrayIndex == anchor) {
                circleSize = dotMarker.getStartCircleSize();
                circleColor = dotMarker.getStartCircleColor();
            } else if (arrayIndex == pointEnd) {
                circleSize = dotMarker.getEndCircleSize();
                circleColor = dotMarker.getEndCircleColor();
            }
        }

        // The colour is set on the shared paint just before drawing, so each call overwrites the
        // colour left by the previous one.
        paint.setColor(circleColor);
        canvas.drawCircle(x, y, circleSize, paint);
    }
}
