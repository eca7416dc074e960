// Stand-in for the old Android support library (com.android.support:support-v4, not served), for the image slider
// (com.daimajia.slider 1.1.5): just the members it calls, on the platform and androidx classes.
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }
}
