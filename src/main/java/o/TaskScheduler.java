/*
 * Runs a listener over every tracked session at most once per gate window, triggered by activity
 * callbacks. refresh checks for an active session and asks DailyGate for permission. If permission
 * is granted, dispatch runs on the executor, notifies the listener for each session in the
 * tracker's map, then resets the gate with the current time. Between a granted tryAcquire and that
 * reset the gate stays pending, so further refreshes are refused.
 */
package o;

import android.app.Activity;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

public class TaskScheduler<T extends Session> {
    private final Clock clock;
    private final ExecutorService executor;
    protected final DailyGate gate;
    private final SessionListener listener;
    private final SessionTracker<T> tracker;

    protected static class DailyGate {
        public boolean pending;
        /**
         * Time of the last completed dispatch. It starts at 0, so a first call with a present-day
         * epoch time opens the gate, since the gap far exceeds the six-hour limit.
         */
        public long lastTime;
        /**
         * Shared by both halves of isSameDay, which runs only under the lock held in tryAcquire.
         */
        private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        public DailyGate() {
        }

        // Opens once more than six hours have passed or the UTC date has changed.
        public boolean tryAcquire(long currentTime) {
            synchronized (this) {
                long deltaTime = currentTime - this.lastTime;
                boolean statusFlag = deltaTime > 21600000L;
                boolean isDiffDay = !isSameDay(currentTime, this.lastTime);
                if (this.pending || (!statusFlag && !isDiffDay)) {
                    return false;
                }
                this.pending = true;
                return true;
            }
        }

        public void reset(long now) {
            synchronized (this) {
                this.pending = false;
                this.lastTime = now;
            }
        }

        private boolean isSameDay(long timeA, long timeB) {
            this.calendar.setTimeInMillis(timeA);
            // Fields 6 and 1 are Calendar.DAY_OF_YEAR and Calendar.YEAR, so two times match only
            // on the same UTC calendar date. For example, 23:59 and 00:01 UTC on consecutive days
            // do not match.
            int dayA = this.calendar.get(6);
            int yearA = this.calendar.get(1);
            this.calendar.setTimeInMillis(timeB);
            int dayB = this.calendar.get(6);
            int yearB = this.calendar.get(1);
            return dayA == dayB && yearA == yearB;
        }
    }

    public TaskScheduler(SessionTracker<T> tracker, ExecutorService executor, SessionListener<T> listener) {
        this(tracker, new Clock(), executor, new DailyGate(), listener);
    }

    TaskScheduler(SessionTracker<T> tracker, Clock clock, ExecutorService executor, DailyGate gate, SessionListener listener) {
        this.clock = clock;
        this.tracker = tracker;
        this.executor = executor;
        this.gate = gate;
        this.listener = listener;
    }

    public void attach(ActivityLifecycleManager lifecycle) {
        lifecycle.registerCallbacks(new ActivityLifecycleManager.Callbacks() {
            public void onActivity(Activity activity) {
                TaskScheduler.this.refresh();
            }
        });
    }

    public void refresh() {
        T it = this.tracker.getActiveSession();
        boolean canRefresh = it != null && this.gate.tryAcquire(this.clock.currentTimeMillis());
        if (canRefresh) {
            // Listener calls run off the calling thread, and refresh returns as soon as the task
            // is submitted.
            this.executor.submit(this::dispatch);
        }
    }

    protected void dispatch() {
        for (T entry : this.tracker.getSessionMap().values()) {
            this.listener.onSession(entry);
        }
        this.gate.reset(this.clock.currentTimeMillis());
    }
}
