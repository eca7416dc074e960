/*
 * Wraps a short as a constant value whose type is the short type built into the given module.
 * toString writes the number followed by ".toShort()", so 5 becomes "5.toShort()" and -3 becomes
 * "-3.toShort()".
 */
package o;

public final class ShortValue extends ConstantValue<Short> {
    public ShortValue(final short s) {
        super(s);
    }

    @Override
    public KotlinType getType(final ModuleDescriptor moduleDescriptor) {
        return this.getSimpleType(moduleDescriptor);
    }

    public SimpleType getSimpleType(final ModuleDescriptor moduleDescriptor) {
        NullChecks.checkParameterNotNull(moduleDescriptor, "module");
        final SimpleType shortType = moduleDescriptor.getBuiltIns().getShortType();
        NullChecks.checkExpressionNotNull(shortType, "module.builtIns.shortType");
        return shortType;
    }

    @Override
    public String toString() {
        return ((Number)this.getValue()).intValue() + ".toShort()";
    }
}
