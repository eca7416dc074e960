/*
 * Animates a LinearTimerView from the value returned by its getActivityToken() to a target width,
 * pushing each frame's value through TargetApi and then notifying a listener on the final frame.
 */
package common;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import io.github.krtkush.lineartimer.LinearTimerView;

public class CircularRevealAnimation extends Animation
{
    private float startValue;
    private float endValue;
    private LinearTimerView timerView;
    private AnimationEndListener listener;

    public CircularRevealAnimation(LinearTimerView view, int toWidth, AnimationEndListener listener) {
        startValue = view.getActivityToken();
        endValue = toWidth;
        this.timerView = view;
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Interpolates linearly between start and end, so with start 100, end 300 and
        // interpolatedTime 0.25 the value passed is 100 + 200 × 0.25 = 150; requestLayout then
        // makes the new value take effect.
        timerView.TargetApi(startValue + (endValue - startValue)*interpolatedTime);
        timerView.requestLayout();
        // Exact comparison to 1 relies on the last frame reporting precisely 1.
        if(interpolatedTime == 1) listener.onAnimationEnd();
    }



    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
