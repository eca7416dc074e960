/*
 * Keeps a per-view map of reveal state and, when asked to clip a canvas, delegates to that view's
 * RevealInfo, which clips drawing to a circle of its current radius. RevealProperty exposes the
 * radius as an animatable Float property whose setter stores the radius and invalidates the
 * target, so each animated step triggers a redraw that re-clips with the new radius.
 */
package common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CircularRevealHelper {

    public boolean clipCanvas(Canvas canvas, View view) {
        // Views with no entry in the map are left unclipped and report false.
        RevealInfo info = revealInfos.get(view);
        if(info == null) return false;
        else return info.clip(canvas, view);
    }

    public static final RevealProperty RADIUS_PROPERTY = new RevealProperty();
    private Map<View, RevealInfo> revealInfos = new HashMap<>();

    public static final class RevealInfo {
        float radius;
        int centerX;
        int centerY;
        boolean active;
        Path path;
        Region.Op clipOp;

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getRadius() {
            return radius;
        }

        View target;

        public View getTarget() { return target; }

        private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        static {
            paint.setColor(0xFF00FF00);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2);
        }

        // Clips the canvas to the reveal circle when drawing the target view
        boolean clip(Canvas canvas, View view) {
            // Only the registered target view, while the reveal is active, is clipped; any other
            // view gets false and the canvas is untouched.
            if(view != target || !active) return false;
            else {
                // The path object is reused each draw, so it must be cleared or circles from
                // earlier radii would accumulate.
                path.reset();
                // The centre is offset by the view's position, so a view at x = 50 with centerX =
                // 20 gives a circle centred at x = 70.
                path.addCircle(view.getX() + centerX, view.getY()+ centerY, radius, Path.Direction.CW);
                canvas.clipPath(path, clipOp);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The outline API exists only from Lollipop, hence the version check.
                    view.invalidateOutline();
                }
                return true;
            }
        }
    }


    static final class RevealProperty extends Property<RevealInfo, Float> {
        RevealProperty() {
            super(Float.class, "supportCircularReveal");
        }
        @Override
        public void set(RevealInfo object, Float value) {
            object.setRadius(value);
            object.getTarget().invalidate();
        }

        @Override
        public Float get(RevealInfo object) {
            return object.getRadius();
        }
    }
}
