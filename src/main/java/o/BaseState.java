package o;

public abstract class BaseState {
    private boolean enabled;

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Adds a job handle; getJob returns null while no job is assigned.
     */
    public static final class JobState extends BaseState {
        private JobHandle job;

        public final JobHandle getJob() {
            return this.job;
        }
    }
}
