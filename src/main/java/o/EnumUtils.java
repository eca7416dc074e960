/*
 * Looks up an enum constant by its exact name through Enum.valueOf, which throws
 * IllegalArgumentException for an unknown name.
 */
package o;

class EnumUtils {
    public static Object parseEnum(Class<? extends Enum<?>> c, String str) {
        return Enum.valueOf((Class) c, str);
    }
}
