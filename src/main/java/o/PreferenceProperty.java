/*
 * Exposes one string-backed preference entry as a typed value. set serializes the value through
 * the converter and passes the edit to the store to save. get reads the raw string and
 * deserializes it, and remove deletes the key.
 */
package o;

import android.content.SharedPreferences;

public class PreferenceProperty<T> {
    private final PreferencesStore store;
    private final PreferenceConverter<T> converter;
    private final String key;

    public PreferenceProperty(final PreferencesStore preferencesStore,
                              final PreferenceConverter<T> converter,
                              final String key) {
        this.store = preferencesStore;
        this.converter = converter;
        this.key = key;
    }

    public void set(final T value) {
        store.save(
            store.edit().putString(key, converter.serialize(value))
        );
    }

    public T get() {
        SharedPreferences sharedPreferences = store.getPreferences();
        // A missing key passes null to deserialize, so the converter decides what an unset value
        // becomes.
        return converter.deserialize(sharedPreferences.getString(key, null));
    }

    public void remove() {
        SharedPreferences.Editor editor = store.edit();
        // Commits synchronously on its own editor instead of going through store.save as set does.
        editor.remove(key).commit();
    }
}
