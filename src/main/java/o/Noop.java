/*
 * Three static methods that take an int and do nothing.
 */
package o;

public class Noop {
    public static void applyPadding(int i) {
    }

    public static void applyLayout(int i) {
    }

    public static void applyScale(int i) {
    }
}
