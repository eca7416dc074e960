/*
 * Runs a store: dispatch hands an action to the executor, which first tells action listeners and
 * then passes it to the action handler. The handler's callback reduces the current state with the
 * resulting action, swaps in the new state and notifies observers whose key changed. Observers are
 * keyed by their listener, and unsubscribe removes a listener from both the observer map and the
 * listener set. setState merges the given state into the reducer's initial state and notifies
 * observers of every reducer key.
 */
package o;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

class StoreImpl implements Store {

    private final ActionHandler actionHandler;
    private final Reducer reducer;
    private final Executor executor;
    private final ObserverRegistry observerRegistry;
    private final Set<StateListener<Action<?>>> listeners;
    private final Map<StateListener, ObserverFactory.Observer> observers;
    /**
     * Set while a reduction runs and cleared before observers are told.
     */
    private final AtomicBoolean dispatching = new AtomicBoolean(false);
    private State state;

    StoreImpl(State initialState, Reducer reducer, ActionHandler actionHandler,
              ObserverRegistry<Object> observerRegistry, Executor executor) {
        this.state = initialState;
        this.reducer = reducer;
        this.actionHandler = actionHandler;
        this.observerRegistry = observerRegistry;
        this.executor = executor;
        this.listeners = Collections.synchronizedSet(new HashSet<StateListener<Action<?>>>());
        this.observers = new ConcurrentHashMap<>();
    }

    @Override
    public State getState() {
        return state.copy();
    }

    @Override
    public void dispatch(final Action action) {
        // The monitor is held only while submitting the task; when and on which thread the task
        // runs depends on the executor.
        synchronized (this) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    notifyListeners(action);
                    actionHandler.onAction(action, StoreImpl.this, StoreImpl.this,
                            new ActionCallback() {
                        @Override
                        public void onResult(Action<?> newAction) {
                            // A second onResult arriving while a reduction still runs, such as one
                            // started from inside the reducer, finds the flag set and throws.
                            if (!dispatching.compareAndSet(false, true)) {
                                throw new RuntimeException("You must not dispatch actions in your reducer. Seriously. (╯°□°）╯︵ ┻━┻");
                            }
                            // The old state is read before reducing so observers can compare it
                            // with the result.
                            State oldState = getState();
                            Reducer.Result result = reducer.reduce(getState(), newAction);
                            state = result.getState();
                            // Cleared before observers run, so an observer may dispatch without
                            // hitting the guard.
                            dispatching.set(false);
                            notifyObservers(oldState, getState(), result.getChangedKeys());
                        }
                    });
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyObservers(State oldState, State newState, Collection<String> changedKeys) {
        for (ObserverFactory.Observer observer: observers.values()) {
            // An observer with no key hears every change; a keyed one only when its key is among
            // the changed keys.
            if (observer.getKey() == null || changedKeys.contains(observer.getKey())) {
                observer.dispatch(oldState, newState, false);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyListeners(Action<?> action) {
        Set<StateListener<Action<?>>> snapshot;
        synchronized (listeners) {
            // Iterates a copy taken under the set's lock, so listeners can subscribe or
            // unsubscribe during update without breaking the loop.
            snapshot = new HashSet<StateListener<Action<?>>>(listeners);
        }
        for (StateListener listener: snapshot) {
            listener.update(action);
        }
    }

    @Override
    public void setState(State state) {
        // Arguments are evaluated left to right, so getState() reads the old state before the
        // assignment installs the merged one.
        notifyObservers(getState(), this.state = State.merge(reducer.getInitialState(), state),
                reducer.getKeys());
    }

    @Override
    public <E> Subscription subscribe(Selector<E> selector, StateListener<E> listener) {
        // The subscription comes back already registered; subscribing the same listener again
        // replaces its observer in the map.
        return register(listener, ObserverFactory.create(selector, observerRegistry, listener));
    }

    @Override
    public <E> Subscription subscribe(Class<E> stateClass, StateListener<E> stateListener) {
        return register(stateListener,
                ObserverFactory.create(stateClass, observerRegistry, stateListener));
    }

    @Override
    public Subscription subscribe(StateListener<Action<?>> listener) {
        Subscription subscription = new ListenerSubscription(listener);
        subscription.register();
        return subscription;
    }

    /**
     * Removes the listener from both collections, whichever way it was subscribed.
     */
    public void unsubscribe(StateListener stateListener) {
        observers.remove(stateListener);
        listeners.remove(stateListener);
    }

    private Subscription register(StateListener listener, ObserverFactory.Observer observer) {
        Subscription subscription = new ObserverSubscription(observer, listener);
        subscription.register();
        return subscription;
    }

    class ListenerSubscription implements Subscription {

        private final StateListener<Action<?>> listener;

        private ListenerSubscription(StateListener<Action<?>> listener) {
            this.listener = listener;
        }

        @Override
        public void unregister() {
            unsubscribe(listener);
        }

        @Override
        public void register() {
            listeners.add(listener);
        }

        @Override
        public void notifyCurrent() {

        }
    }

    class ObserverSubscription implements Subscription {

        private final ObserverFactory.Observer observer;
        private final StateListener listener;

        ObserverSubscription(ObserverFactory.Observer observer, StateListener listener) {
            this.observer = observer;
            this.listener = listener;
        }

        @Override
        public void unregister() {
            unsubscribe(listener);
        }

        @Override
        public void register() {
            observers.put(listener, observer);
        }

        /**
         * Replays the current state with no old state and the flag set to true.
         */
        @Override
        public void notifyCurrent() {
            observer.dispatch(null, getState(), true);
        }
    }

}
