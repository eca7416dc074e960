/*
 * Android CountDownTimer that records elapsed time on each tick and passes the remaining time to
 * an optional listener. At finish it sends a final update unless the shared
 * CountDownController.status equals the PAUSED code.
 */
package o;

import android.os.CountDownTimer;

public class TrackingCountDownTimer extends CountDownTimer {
    private long elapsedMillis;
    private CountDownController.TimeListener listener;
    private long totalMillis;

    public TrackingCountDownTimer(long totalMillis, long intervalMillis, CountDownController.TimeListener listener) {
        super(totalMillis, intervalMillis);
        this.listener = listener;
        this.totalMillis = totalMillis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed is total minus remaining: with 10000 total and 2500 left it is 7500. onFinish
        // does not update it, so it keeps the last tick's value.
        this.elapsedMillis = this.totalMillis - millisUntilFinished;
        CountDownController.TimeListener listener = this.listener;
        if (listener != null) {
            listener.onTimeUpdate(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        // No final update while the timer is paused
        if (CountDownController.status != TimerStatus.PAUSED.getStaus()) {
            CountDownController.TimeListener listener = this.listener;
            if (listener != null) {
                // The final update passes zero time remaining.
                listener.onTimeUpdate(0L);
            }
        }
    }

    long getElapsedMillis() {
        return this.elapsedMillis;
    }
}
