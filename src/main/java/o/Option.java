package o;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import com.bumptech.glide.util.Preconditions;

/**
 * A keyed option with an optional default value and an {@link Updater} that adds its value to a
 * digest.
 * @param <T> The type of the object the option is for.
 */
public final class Option<T> {
    /**
     * Shared no-op. Options created without an updater never change the digest and still count for
     * equals and hashCode.
     */
    private static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {

        @Override
        public void update(
                @NonNull byte[] keyBytes,
                @NonNull Object value,
                @NonNull MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    private final T defaultValue;
    private final Updater<T> cacheKeyUpdater;
    private final String key;

    /**
     * Computed lazily. Two threads may both compute it, but both get the same bytes, and volatile
     * makes the finished array visible.
     */
    private volatile byte[] keyBytes;

    /**
     * Returns a new {@link Option} identified by the given key, with no default value.
     * @param key The non-empty key used to identify the Option.
     * @param <T> The type of the Object the option is for.
     */
    @NonNull
    public static <T> Option<T> of(@NonNull String key) {
        return new Option<>(key, /*defaultValue=*/ null, Option.<T>emptyUpdater());
    }

    /**
     * Returns a new {@link Option} identified by the given key, returning the given default value
     * if no value is set.
     * @param key The non-empty key used to identify the Option.
     * @param <T> The type of the Object the option is for.
     */
    @NonNull
    public static <T> Option<T> of(@NonNull String key, @Nullable T defaultValue) {
        return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
    }

    /**
     * Returns a new {@link Option} for the given key that uses the given {@link Updater}.
     * @param key The non-empty key used to identify the Option.
     * @param <T> The type of the Object the option is for.
     */
    @NonNull
    public static <T> Option<T> of(
            @NonNull String key,
            @Nullable T defaultValue,
            @NonNull Updater<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    /**
     * Adds an option's key bytes and value to a digest.
     * @param <T> The type of the object the interface updates keys for.
     */
    public interface Updater<T> {

        /** Updates the given digest with the given key bytes and value.
         *
         * @param keyBytes The bytes of the option's key.
         * @param value The value to be included in the digest.
         * @param messageDigest The digest to update.
         */
        void update(
                @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    private Option(@NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> cacheKeyUpdater) {
        // The key is checked to be non-empty here, and the updater to be non-null.
        this.key = Preconditions.checkNotEmpty(key);
        this.defaultValue = defaultValue;
        this.cacheKeyUpdater = Preconditions.checkNotNull(cacheKeyUpdater);
    }

    @Nullable
    public T getDefaultValue() {
        return defaultValue;
    }

    public void update(@NonNull T value, @NonNull MessageDigest md) {
        // The updater gets the key bytes, so two options with equal values can still add different
        // content to the digest.
        cacheKeyUpdater.update(getKeyBytes(), value, md);
    }

    @NonNull
    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            // Encoded with Key.CHARSET (UTF-8), so the digest does not depend on the platform
            // default charset.
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // Identity is the key alone. Two options with the same key but different defaults or
            // updaters are equal and replace each other in Options.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    private static <T> Updater<T> emptyUpdater() {
        // This unchecked cast holds for any T because the shared updater never touches its value.
        return (Updater<T>) EMPTY_UPDATER;
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='" + key + '\''
                + '}';
    }
}
