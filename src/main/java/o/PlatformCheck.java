/*
 * Asks PlatformDetector whether the platform behind the given class loader is supported.
 */
package o;

public final class PlatformCheck {
    public static boolean isSupported(ClassLoader classLoader) {
        return PlatformDetector.detect(classLoader);
    }
}
