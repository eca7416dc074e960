/*
 * Describes an enum-valued argument backed by a live Java enum constant, reporting the enum's
 * class id and the constant's declared name.
 */
package lib;

public final class ReflectEnumArgument extends ReflectArgument implements EnumArgument
{
    private final Enum<?> entry;
    
    public ReflectEnumArgument(final Identifier identifier, final Enum<?> enum1) {
        super(identifier, null);
        NullChecks.checkParameter((Object)enum1, "value");
        entry = enum1;
    }
    
    @Override
    public ClassIdentifier getEnumClassId() {
        Class<?> enumClass = this.entry.getClass();
        // constants with bodies are subclasses of the enum type
        if (!enumClass.isEnum()) {
            enumClass = enumClass.getEnclosingClass();
        }
        NullChecks.checkExpression(enumClass, "enumClass");
        return ClassIdUtils.getClassId(enumClass);
    }
    
    @Override
    public Identifier getEntryName() {
        // Uses name() rather than toString(), so an enum that overrides toString still yields its
        // declared constant name.
        return Identifier.of(this.entry.name());
    }
}
