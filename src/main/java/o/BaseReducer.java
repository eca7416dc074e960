/*
 * Reduces actions into a state value keyed by its initial state's class.
 */
package o;

public abstract class BaseReducer<E> {
    public abstract E reduce(E state, Action<?> action);
    public abstract E getInitialState();

    public String getStateKey() {
        return State.keyOf(getInitialState().getClass());
    }
}
