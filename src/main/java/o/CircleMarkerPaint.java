/*
 * Draws one filled circle per call, taking its radius and color from the base class's config by
 * default; the marker's own radius and color replace them only when the given index matches one of
 * the configured ids.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws circle markers, choosing radius and color by the given index.
 */
public class CircleMarkerPaint extends CirclePaintBase {

    public CircleMarkerPaint(Paint paint, PaintConfig config) {
        super(paint, config);
    }

    /**
     * In split mode the primary id selects the marker's primary values and the secondary id
     * selects its secondary values. Otherwise the mapping shifts down one: the secondary id gives
     * the primary values and the tertiary id gives the secondary values. Example: not split and
     * zIndex equals the tertiary id, so the circle uses the secondary radius and color. If two ids
     * are equal, the earlier branch wins.
     */
    public void drawCircle(Canvas canvas, Marker2 marker, int zIndex, int centerX, int centerY) {
        // Markers of any other type draw nothing.
        if (!(marker instanceof RadiusColorMarker)) {
            return;
        }

        RadiusColorMarker circleMarker = (RadiusColorMarker) marker;

        float radius = config.getDefaultRadius();
        int color = config.getDefaultColor();

        int secondaryZIndex = config.getSecondaryId();
        int primaryZIndex = config.getPrimaryId();
        int tertiaryZIndex = config.getTertiaryId();

        if (config.isSplitMode()) {
            if (zIndex == primaryZIndex) {
                radius = circleMarker.getPrimaryRadius();
                color = circleMarker.getPrimaryColor();
            } else if (zIndex == secondaryZIndex) {
                radius = circleMarker.getSecondaryRadius();
                color = circleMarker.getSecondaryColor();
            }
        } else {
            if (zIndex == secondaryZIndex) {
                radius = circleMarker.getPrimaryRadius();
                color = circleMarker.getPrimaryColor();
            } else if (zIndex == tertiaryZIndex) {
                radius = circleMarker.getSecondaryRadius();
                color = circleMarker.getSecondaryColor();
            }
        }

        // The paint's color is changed in place and stays set after this call.
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
