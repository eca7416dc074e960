/*
 * Wrapper around a component factory that is never suspended. wrap and copyWith return a new
 * wrapper around the given delegate rather than changing this one.
 */
package o;

final class SimpleDelegateWrapper extends AbstractWrapper {
    public SimpleDelegateWrapper(ComponentFactory delegate) {
        super(delegate);
        Checks.checkNotNullParameter(delegate, "delegate");
    }

    @Override
    public Wrapper wrap(ComponentFactory delegate) {
        return (Wrapper) copyWith(delegate);
    }

    public SimpleDelegateWrapper copyWith(ComponentFactory delegate) {
        Checks.checkNotNullParameter(delegate, "delegate");
        return new SimpleDelegateWrapper(delegate);
    }

    @Override
    public boolean isSuspended() {
        return false;
    }
}
