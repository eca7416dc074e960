package o;

/**
 * A redux store (Suas' Store, which Suas, not served, declares): it holds the state, runs dispatched actions through
 * its action handler and reducer, and tells subscribers of changes.
 */
public interface Store {
    State getState();

    void dispatch(Action action);

    void setState(State state);

    <E> Subscription subscribe(Selector<E> selector, StateListener<E> listener);

    <E> Subscription subscribe(Class<E> stateClass, StateListener<E> listener);

    Subscription subscribe(StateListener<Action<?>> listener);
}
