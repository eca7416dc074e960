package o;

/** Makes the observers behind the store's subscriptions (Suas' Listeners). */
public final class ObserverFactory {
    private ObserverFactory() {
    }

    public static <E> Observer create(Selector<E> selector, ObserverRegistry registry, StateListener<E> listener) {
        return new Observer<>(null, selector, registry, listener);
    }

    public static <E> Observer create(final Class<E> stateClass, ObserverRegistry registry, StateListener<E> listener) {
        return new Observer<>(null, new Selector<E>() {
            @Override
            public E select(State state) {
                return state.getState(stateClass);
            }
        }, registry, listener);
    }

    public static final class Observer<E> {
        private final String key;
        private final Selector<E> selector;
        private final ObserverRegistry<E> registry;
        private final StateListener<E> listener;

        Observer(String key, Selector<E> selector, ObserverRegistry<E> registry, StateListener<E> listener) {
            this.key = key;
            this.selector = selector;
            this.registry = registry;
            this.listener = listener;
        }

        /** The state key it listens to; null for every change. */
        public String getKey() {
            return key;
        }

        /** Tells the listener of the selected value when forced or when the registry lets the change through. */
        public void dispatch(State oldState, State newState, boolean force) {
            E newValue = selector.select(newState);
            if (newValue == null) {
                return;
            }
            E oldValue = oldState == null ? null : selector.select(oldState);
            if (force || oldValue == null || registry.filter(oldValue, newValue)) {
                listener.update(newValue);
            }
        }
    }
}
