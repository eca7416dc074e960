/*
 * Holds a key-selecting function alongside a scheduler kept by SchedulerHolder; the one-argument
 * constructor passes a null scheduler.
 */
package o;

import rx.Scheduler;
import rx.functions.Func1;

public class KeySelectorOperator<T, K> extends SchedulerHolder
{
    private final Func1<T, K> keySelector;
    
    public KeySelectorOperator(final Func1<T, K> keySelector) {
        this(keySelector, null);
    }
    
    public KeySelectorOperator(final Func1<T, K> keySelector, final Scheduler scheduler) {
        super(scheduler);
        this.keySelector = keySelector;
    }
}
