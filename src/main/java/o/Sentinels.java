/*
 * A public mutable static counter and a shared lock object.
 */
package o;

public final class Sentinels {
    public static int counter = 0;
    public static final Object LOCK = new Object();
}
