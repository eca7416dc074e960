/*
 * Supplies header name to value maps. EMPTY always returns an immutable empty map, while DEFAULT
 * is whatever a fresh HeaderMap builder builds.
 */
package o;

import java.util.Collections;
import java.util.Map;

public interface HeaderSource {
    @Deprecated
    public static final HeaderSource EMPTY = new HeaderSource() {
        @Override
        public Map<String, String> headers() {
            return Collections.emptyMap();
        }
    };
    public static final HeaderSource DEFAULT = new HeaderMap.Builder().build();

    Map<String, String> headers();
}
