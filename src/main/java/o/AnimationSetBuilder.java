/*
 * Builds an AnimatorSet that changes the size and position of a span of width 2 * radius centred
 * on (x, y), and lets that set be scrubbed by time or fraction instead of played.
 * ClientTransaction(int, int, int, boolean) records the geometry in inherited fields and in the
 * shared progress object, then builds four value animators. Every size update writes into progress
 * and forwards it to the listener held in SuppressLint. The single-argument overrides all route to
 * seekTo or seekFraction, so both inherited return types reach the same seeking code.
 */
package o;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimationSetBuilder extends registerForActivityResult {
    /**
     * Shared mutable state: the size animators and the move animators from createAnimator write
     * into this one object, and the listener receives it.
     */
    private onCreate progress = new onCreate();

    @Override
    public onBackPressed SuppressLint(long time) {
        return seekTo(time);
    }

    @Override
    public registerForActivityResult TargetApi(float fraction) {
        return seekFraction(fraction);
    }

    @Override
    public registerForActivityResult TargetApi(long time) {
        return seekTo(time);
    }

    @Override
    public onBackPressed getActivityToken(float fraction) {
        return seekFraction(fraction);
    }

    public AnimationSetBuilder(ensureViewModelStore.TargetApi targetApi) {
        super(targetApi);
    }

    /**
     * Calls super explicitly, because this.TargetApi(long) is overridden to call seekTo and would
     * recurse. Returns this so calls can be chained.
     */
    public AnimationSetBuilder seekTo(long time) {
        super.TargetApi(time);
        return this;
    }

    @Override // o.registerForActivityResult
    public registerForActivityResult ClientTransaction(int x, int y, final int radius, boolean reversed) {
        // The guard decides whether to rebuild; when it returns false the existing animatorSet is
        // kept and only this is returned.
        if (SuppressLint(x, y, radius, reversed)) {
            this.animatorSet = ClientTransaction();
            this.ClientTransaction = x;
            this.TargetApi = y;
            this.onNavigationEvent = radius;
            this.onPostMessage = reversed;
            final int diameter = radius * 2;
            // Bounds of the span: for x = 100 and radius = 20 they are 80 and 120, with a diameter
            // of 40.
            this.onMessageChannelReady = x - radius;
            this.extraCallback = x + radius;
            onCreate progressState = this.progress;
            progressState.value(this.onMessageChannelReady);
            progressState.SuppressLint(this.extraCallback);
            progressState.ClientTransaction(diameter);
            registerForActivityResult.ClientTransaction coordinates = SuppressLint(reversed);
            // Timings are shares of the total duration in value. For 1000 ms each move lasts 800
            // ms and the second starts at 200 ms, while the shrink runs from 0 to 500 ms and the
            // grow from 500 to 1000 ms.
            long moveDuration = (long) (this.value * 0.8d);
            long moveDelay = (long) (this.value * 0.2d);
            long scaleDuration = (long) (this.value * 0.5d);
            long scaleDelay = (long) (this.value * 0.5d);
            ValueAnimator firstMove = createAnimator(coordinates.getActivityToken, coordinates.TargetApi, moveDuration, false, this.progress);
            ValueAnimator secondMove = createAnimator(coordinates.ClientTransaction, coordinates.SuppressLint, moveDuration, true, this.progress);
            secondMove.setStartDelay(moveDelay);
            // The size goes from the diameter down to the radius and back, and the grow's delay
            // makes it start exactly where the shrink ends.
            ValueAnimator shrink = createSizeAnimator(diameter, radius, scaleDuration);
            ValueAnimator grow = createSizeAnimator(radius, diameter, scaleDuration);
            grow.setStartDelay(scaleDelay);
            ((AnimatorSet) this.animatorSet).playTogether(firstMove, secondMove, shrink, grow);
        }
        return this;
    }

    private ValueAnimator createSizeAnimator(int from, int to, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                AnimationSetBuilder.this.applyAnimatedValue(valueAnimator);
            }
        });
        return animator;
    }

    /**
     * The cast assumes the animator came from ValueAnimator.ofInt. The listener is optional and is
     * skipped when null.
     */
    private void applyAnimatedValue(ValueAnimator valueAnimator) {
        this.progress.ClientTransaction(((Integer) valueAnimator.getAnimatedValue()).intValue());
        if (this.SuppressLint != null) {
            this.SuppressLint.TargetApi(this.progress);
        }
    }

    public AnimationSetBuilder seekFraction(float fraction) {
        if (this.animatorSet != null) {
            // The fraction becomes an absolute play time, and each child's start delay is
            // subtracted before clamping to [0, duration]. For value = 1000 and fraction 0.1, play
            // time is 100 ms, so the grow animator with delay 500 gets -400, clamped to 0.
            long playTime = (long) (fraction * this.value);
            int size = ((AnimatorSet) this.animatorSet).getChildAnimations().size();
            for (int i = 0; i < size; i++) {
                ValueAnimator valueAnimator = (ValueAnimator) ((AnimatorSet) this.animatorSet).getChildAnimations().get(i);
                long childPlayTime = playTime - valueAnimator.getStartDelay();
                long duration = valueAnimator.getDuration();
                if (childPlayTime > duration) {
                    childPlayTime = duration;
                } else if (childPlayTime < 0) {
                    childPlayTime = 0;
                }
                // The last child is seeked only once its clamped time is positive, so before then
                // it does not write its start value over what earlier children set. Children
                // without values are skipped.
                if ((i != size - 1 || childPlayTime > 0) && valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                    valueAnimator.setCurrentPlayTime(childPlayTime);
                }
            }
        }
        return this;
    }
}
