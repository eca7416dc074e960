package common;

/**
 * kotlinx-coroutines' system-property reads (SystemProps) under the names common/PropertyAccess.kt
 * uses: a property as it is (null when it is not set or may not be read) and the processor count.
 */
final class RawProperties {
    private RawProperties() {
    }

    static String getString(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }

    static int getCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
