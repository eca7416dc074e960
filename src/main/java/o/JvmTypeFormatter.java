package o;

/**
 * Writes a JvmType in descriptor form: "I" for int, "[I" for int[], "Ljava/lang/String;" for an
 * object type.
 */
public final class JvmTypeFormatter {
    public static final JvmTypeFormatter INSTANCE = new JvmTypeFormatter();

    private JvmTypeFormatter() {
    }

    public String format(JvmType type) {
        if (type instanceof JvmType.ArrayType) {
            return "[" + format(((JvmType.ArrayType) type).getElementType());
        }
        if (type instanceof JvmType.PrimitiveType) {
            return ((JvmType.PrimitiveType) type).getType().getDesc();
        }
        return "L" + ((JvmType.ObjectType) type).getInternalName() + ";";
    }
}
