package common;

/**
 * The Dagger factory (dagger.internal.Factory) under the name this package's module providers implement.
 */
public interface ValueFactory<T> extends dagger.internal.Factory<T> {
}
