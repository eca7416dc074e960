/*
 * Wraps one Animator built by the subclass in createAnimator and keeps the AnimationHost listener
 * for subclasses to use. start and end act only when that animator exists and its running state
 * allows it.
 */
package app;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class BaseAnimation<T extends Animator> {
    protected AnimationHost.Listener listener;
    protected T animator;
    protected long duration = 350;

    public BaseAnimation(AnimationHost.Listener animationListener) {
        listener = animationListener;
        // createAnimator runs from the base constructor, before subclass field initializers, so
        // implementations must not depend on their own fields.
        animator = createAnimator();
    }

    public abstract T createAnimator();

    public abstract BaseAnimation setValue(float scale);

    /**
     * The new duration reaches the animator only when it is a ValueAnimator; any other Animator
     * keeps its own duration.
     */
    public BaseAnimation setDuration(long duration) {
        this.duration = duration;
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).setDuration(duration);
        }
        return this;
    }

    public void start() {
        if (animator != null) {

            if (!animator.isRunning()) {

                    animator.start();

            }
        }
    }

    public void end() {

        if (animator != null) {

                if (!animator.isStarted()) {
                } else {
                    animator.end();
                }
            }
        }

}
