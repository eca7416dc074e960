package o;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** o.HeaderSource's default headers (Glide's LazyHeaders): the system's http.agent as the User-Agent, when it has one. */
public final class HeaderMap implements HeaderSource {
    private final Map<String, String> headers;

    HeaderMap(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> headers() {
        return headers;
    }

    public static final class Builder {
        public HeaderMap build() {
            Map<String, String> headers = new HashMap<>();
            String agent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(agent)) {
                headers.put("User-Agent", agent);
            }
            return new HeaderMap(headers);
        }
    }
}
