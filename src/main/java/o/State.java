package o;

import java.util.HashMap;
import java.util.Map;

/** The store's state (Suas' State): one value for each reducer's key. */
public class State {
    private final Map<String, Object> values;

    public State(Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }

    public Object getState(String key) {
        return values.get(key);
    }

    /** The first value of that class, or null. */
    public <E> E getState(Class<E> stateClass) {
        for (Object value : values.values()) {
            if (stateClass.isInstance(value)) {
                return stateClass.cast(value);
            }
        }
        return null;
    }

    public State copy() {
        return new State(values);
    }

    /** The values of the second state over those of the first. */
    public static State merge(State base, State overlay) {
        State merged = base.copy();
        if (overlay != null) {
            merged.values.putAll(overlay.values);
        }
        return merged;
    }
}
