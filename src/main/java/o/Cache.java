/*
 * Defines a keyed store for cached responses; each Entry holds the body bytes, the headers, an
 * etag and two expiry deadlines.
 */
package o;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface Cache {
    Entry get(String str);

    void put(String str, Entry entry);

    void clear();

    public static class Entry {
        public List<HttpHeader> headers;
        public byte[] data;
        public String etag;
        public Map<String, String> responseHeaders = Collections.emptyMap();
        public long serverDate;
        public long lastUsed;
        public long ttl;
        public long softTtl;

        /**
         * ttl and softTtl are compared with the current epoch-millisecond clock, so they hold
         * absolute deadlines, not durations: with ttl 1000, the entry counts as expired once the
         * clock passes 1000.
         */
        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }

        public boolean isSoftExpired() {
            return softTtl < System.currentTimeMillis();
        }
    }
}
