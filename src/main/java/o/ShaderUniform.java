/*
 * Holds one named shader parameter as either an int or a float, chosen by isFloat, and writes it
 * as a GLSL constant declaration.
 */
package o;

import java.util.Locale;

public class ShaderUniform {
    public final String name;
    public final int intValue;
    public final float floatValue;
    public final boolean isFloat;

    public ShaderUniform(String name, boolean isFloat, float fValue, int iValue) {
        this.name = name;
        this.isFloat = isFloat;
        this.intValue = iValue;
        this.floatValue = fValue;
    }

    /**
     * The float value is set to 0 and is not read for int uniforms.
     */
    public static ShaderUniform ofInt(String name, int value) {
        return new ShaderUniform(name, false, 0, value);
    }

    public boolean isInt(){
        return !isFloat;
    }

    public void appendDeclaration(StringBuilder builder) {
        if (isFloat) {
            // Locale.ENGLISH keeps '.' as the decimal point, which GLSL requires, and %f prints
            // six decimals, so 0.5 becomes "0.500000". An int such as ofInt("n", 3) is written as
            // "const int n = 3;\n".
            String formatted = String.format(Locale.ENGLISH, "%f", floatValue);
            builder.append("const float ").append(name).append(" = ").append(formatted);
        } else {
            builder.append("const int ").append(name).append(" = ").append(intValue);
        }
        builder.append(";\n");
    }
}
