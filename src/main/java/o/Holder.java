/*
 * Holds one value of type T and exposes it read-only through get.
 */
package o;

public final class Holder<T> {
    private T value;

    public final T get() {
        return this.value;
    }
}
