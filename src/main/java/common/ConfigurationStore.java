/*
 * Stores a screen configuration under one fixed key in an Intent, a Bundle or a plain map, and
 * reads it back with a type check. It also merges configs into lists so that each class appears at
 * most once, going through the single shared instance.
 */
package common;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigurationStore {
    /**
     * Created once in the static initializer, so getInstance never returns null.
     */
    private static ConfigurationStore INSTANCE;
    static String KEY;

    static {
        INSTANCE = new ConfigurationStore();
        KEY = "ZENDESK_CONFIGURATION";
    }

    public static ConfigurationStore getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new list and leaves the input unchanged; config is appended only if no element is
     * an instance of its class, and an existing subclass instance also counts as a match.
     */
    public List<ScreenConfig> addIfAbsent(List<ScreenConfig> list, ScreenConfig config) {
        ArrayList<ScreenConfig> arrayList = new ArrayList<ScreenConfig>(list);
        if (this.find(list, config.getClass()) == null) {
            arrayList.add(config);
        }
        return arrayList;
    }

    /**
     * Returns the first element that is an instance of clazz, or null when none match or the list
     * is empty.
     */
    public <E extends ScreenConfig> E find(List<ScreenConfig> list, Class<E> clazz) {
        for (ScreenConfig config : list) {
            if (!clazz.isInstance(config)) continue;
            return (E)config;
        }
        return null;
    }

    /**
     * Returns null for a null bundle, a missing key, or a stored value of another type, so callers
     * must handle null.
     */
    public <E extends ScreenConfig> E get(Bundle bundle, Class<E> clazz) {
        if (bundle != null && bundle.containsKey(KEY)) {
            Serializable serializable = bundle.getSerializable(KEY);
            if (clazz.isInstance(serializable)) {
                return (E)serializable;
            }
        }
        return null;
    }

    public <E extends ScreenConfig> E get(Map<String, Object> map, Class<E> clazz) {
        if (map != null && map.containsKey(KEY)) {
            Object value = map.get(KEY);
            if (clazz.isInstance(value)) {
                return (E)value;
            }
        }
        return null;
    }

    public void put(Intent intent, ScreenConfig config) {
        intent.putExtra(KEY, config);
    }

    public void put(Bundle bundle, ScreenConfig config) {
        // All three put overloads use the same key, so writing again replaces the earlier config
        // in that container.
        bundle.putSerializable(KEY, config);
    }

    public void put(Map<String, Object> map, ScreenConfig config) {
        map.put(KEY, config);
    }
}
