/*
 * Holds a BindingProvider and returns its binding for any module, since the module argument is
 * never read.
 */
package o;

public final class ModuleAnchorView extends ValueReference<BindingProvider> {
    public ModuleAnchorView(final BindingProvider value) {
        super(value);
    }

    @Override
    public Binding getBinding(final Module module) {
        return getValue().getBinding();
    }
}
