/*
 * Holds one shared lock object and two static integer fields.
 */
package o;

public final class SessionTokenHolder {

    public static final Object sLock = new Object();
    public static int sCounter;
    public static int sFlags;
}
