/*
 * Evaluates a cubic Bezier curve for property animations: the animator's start and end values are
 * the endpoints, and the constructor's points are the fixed control points.
 */
package o;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierPointEvaluator implements TypeEvaluator {

    private PointF control1;
    private PointF control2;

    public BezierPointEvaluator(PointF p1, PointF p2) {
        this.control1 = p1;
        this.control2 = p2;
    }

    public PointF interpolate(float t, PointF p0, PointF p3) {
        float f = 1.0f - t;
        PointF point = new PointF();
        float f2 = p0.x * f * f * f;
        PointF pointF = this.control1;
        // f3 is 3(1−t)t and is shared by both middle terms; for example, t=0.5 gives the weights
        // 0.125, 0.375, 0.375 and 0.125.
        float f3 = f * 3.0f * t;
        point.x = f2 + (pointF.x * f3 * f) + (this.control2.x * f3 * t) + (p3.x * t * t * t);
        point.y = (p0.y * f * f * f) + (pointF.y * f3 * f) + (this.control2.y * f3 * t) + (p3.y * t * t * t);
        return point;
    }

    @Override
    public Object evaluate(float t, Object start, Object end) {
        // Start and end must be PointF, or the cast throws.
        return interpolate(t, (PointF) start, (PointF) end);
    }
}
