/*
 * Holds one Scheduler fixed at construction; the no-argument constructor leaves it null.
 */
package o;

import rx.Scheduler;

class SchedulerHolder {

    protected final Scheduler scheduler;

    SchedulerHolder() {
        this.scheduler = null;
    }

    SchedulerHolder(final Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
