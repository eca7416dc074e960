package o;

import rx.Scheduler;

public class KeySelectorOperator<T, K> extends SchedulerOperator
{
    private final KeySelector<T, K> keySelector;
    
    public KeySelectorOperator(final KeySelector<T, K> keySelector) {
        // Without a scheduler, null is passed to the superclass.
        this(keySelector, null);
    }
    
    public KeySelectorOperator(final KeySelector<T, K> keySelector, final Scheduler scheduler) {
        super(scheduler);
        this.keySelector = keySelector;
    }
}
