/*
 * Abstract state base that exposes a read-only enabled flag; the nested JobState subclass also
 * exposes a coroutine Job.
 */
package o;

import kotlinx.coroutines.Job;

public abstract class BaseState {
    private boolean enabled;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public static final class JobState extends BaseState {
        private Job job;

        public final Job getJob() {
            return this.job;
        }
    }
}
