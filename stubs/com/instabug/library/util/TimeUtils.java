// Stand-in for Instabug's TimeUtils (Instabug SDK internals, not served by the registry): the system clock.
package com.instabug.library.util;

public class TimeUtils {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
