package o;

/**
 * Tells whether the given class loader sees the Android framework.
 */
final class PlatformDetector {
    private PlatformDetector() {
    }

    static boolean detect(ClassLoader classLoader) {
        try {
            Class.forName("android.app.Application", false, classLoader);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
