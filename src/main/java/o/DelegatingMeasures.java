/*
 * Descriptor visibility that takes its name and normalized form from a Visibility delegate fixed
 * at construction. Normalizing asks the delegate for its own normalized Visibility and converts it
 * back through VisibilityMapper.
 */
package o;

public abstract class DelegatingMeasures extends DescriptorVisibility {
    private final Visibility delegate;

    public DelegatingMeasures(Visibility normalClassPreference) {
        NullChecks.checkParameter(normalClassPreference, "delegate");
        this.delegate = normalClassPreference;
    }

    @Override
    public Visibility getDelegate() {
        return this.delegate;
    }

    @Override
    public String getName() {
        // Reads through getDelegate rather than the field, so a subclass overriding getDelegate
        // also changes the name and normalize.
        return getDelegate().getName();
    }

    @Override
    public DescriptorVisibility normalize() {
        DescriptorVisibility descriptorVisibility = VisibilityMapper.toDescriptorVisibility(getDelegate().normalize());
        // The label names the source expression, so a null result can be traced to this mapping.
        NullChecks.checkExpression(descriptorVisibility, "toDescriptorVisibility(delegate.normalize())");
        return descriptorVisibility;
    }
}
