/*
 * Memoizing ValueProvider wrapper: lazy leaves LazyDelegate and CachedProvider instances as they
 * are and wraps any other provider, so later calls to get return the first computed value.
 */
package o;

public final class LazyDelegate<T> implements ValueProvider<T> {
    /**
     * Sentinel meaning "not computed yet". It differs from every real value, including null, so a
     * null result is still cached.
     */
    private static final Object UNSET = new Object();
    private volatile Object cached = UNSET;
    private volatile ValueProvider<T> provider;

    // Wraps the provider unless it already caches its value.
    public static <P extends ValueProvider<T>, T> ValueProvider<T> lazy(P p) {
        boolean isWrapped = p instanceof LazyDelegate;
        if (isWrapped || (p instanceof CachedProvider)) {
            return p;
        }
        // The provider is checked non-null before it is wrapped.
        return new LazyDelegate<>(ProviderChecks.checkNotNull(p));
    }

    private LazyDelegate(ValueProvider<T> angle) {
        this.provider = angle;
    }

    // Computes the value on first use and releases the provider afterwards.
    @Override
    public T get() {
        Object obj = this.cached;
        if (obj != UNSET) {
            return (T) obj;
        }
        ValueProvider<T> angle = this.provider;
        // A null provider means another call has already stored the value and cleared the
        // provider, so the cached field is read again.
        if (angle == null) {
            return (T) this.cached;
        }
        T t = (T) angle.get();
        // The value is written before the provider is cleared. Because both fields are volatile, a
        // thread that sees the provider as null also sees the cached value.
        this.cached = t;
        this.provider = null;
        return t;
    }
}
