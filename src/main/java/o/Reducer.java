package o;

import java.util.Collection;

/** Turns the state and an action into the next state (Suas' combined reducers), naming the keys that changed. */
public interface Reducer {
    Result reduce(State state, Action<?> action);

    State getInitialState();

    Collection<String> getKeys();

    final class Result {
        private final State state;
        private final Collection<String> changedKeys;

        public Result(State state, Collection<String> changedKeys) {
            this.state = state;
            this.changedKeys = changedKeys;
        }

        public State getState() {
            return state;
        }

        public Collection<String> getChangedKeys() {
            return changedKeys;
        }
    }
}
