/*
 * Holds a static counter starting at zero and a shared lock object.
 */
package o;

public final class SharedState {
    public static int counter = 0;
    public static final Object LOCK = new Object();
}
