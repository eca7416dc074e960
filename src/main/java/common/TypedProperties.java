package common;

/**
 * A system property read as a number within [minValue, maxValue] or as a flag, the default when it
 * is not set (kotlinx-coroutines' systemProp); a value that is no number or out of range is an error.
 */
final class TypedProperties {
    private TypedProperties() {
    }

    static long getLong(String name, long defaultValue, long minValue, long maxValue) {
        String value = RawProperties.getString(name);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < minValue || parsed > maxValue) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    static int getInt(String name, int defaultValue, int minValue, int maxValue) {
        return (int) getLong(name, defaultValue, minValue, maxValue);
    }

    static boolean getBoolean(String name, boolean defaultValue) {
        String value = RawProperties.getString(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
