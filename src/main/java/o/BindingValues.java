/*
 * Read-only, string-keyed bag of values whose typed lookup returns null when the stored value has
 * another type.
 */
package o;

import java.util.Collections;
import java.util.Map;

public class BindingValues {
    private final Map<String, Object> values;

    public BindingValues() {
        this(Collections.emptyMap());
    }

    public BindingValues(Map<String, Object> map) {
        this.values = Collections.unmodifiableMap(map);
    }

    public <T> T get(String str, Class<T> type) {
        try {
            // Class.cast lets null through, so a missing key also gives null rather than an
            // exception.
            return type.cast(this.values.get(str));
        } catch (ClassCastException e) {
            return null;
        }
    }
}
