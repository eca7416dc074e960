/*
 * Holds a single constant, TARGET_API, set to 21 in a static initializer.
 */
package o;

public class ApiLevels {
    public static final int TARGET_API;

    static {
        TARGET_API = 21;
    }
}
