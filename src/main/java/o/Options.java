package o;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

/**
 * A collection of {@link Option} values that also contributes to a digest as a {@link Key}.
 */
public final class Options implements Key {
    /**
     * Keys are Option instances, which compare by key string only.
     */
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    public void putAll(Options other) {
        // The cast selects the SimpleArrayMap overload. Entries from other replace existing values
        // for equal keys.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    /**
     * Adds a value for the given {@link Option}.
     * @param option The option to add.
     * @param value The value of the option.
     * @param <T> The type of the value.
     */
    @NonNull
    public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
        values.put(option, value);
        return this;
    }

    /**
     * Returns the value for the given {@link Option} or its
     * default value if the option was never added to this collection.
     * @param option The option to get the value for.
     * @param <T> The type of the value.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> option) {
        // set takes only non-null values, so the default applies only when the option is absent.
        return values.containsKey(option)
                ? (T) values.get(option) : option.getDefaultValue();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Equal when both hold the same option keys mapped to equal values.
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @SuppressWarnings("unchecked")
    private static <T> void updateOption(
            @NonNull Option<T> option, @NonNull Object value, @NonNull MessageDigest md) {
        option.update((T) value, md);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Entries feed the digest in map index order. Options with the empty updater add nothing.
        for (int i = 0; i < values.size(); i++) {
            updateOption(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @Override
    public String toString() {
        return "Options{"
                + "values=" + values
                + '}';
    }
}
