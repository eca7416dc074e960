package o;

import android.util.Base64;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * OAuth 1.0a parameters of one request, signed with HMAC-SHA1 over the method, the URL without its
 * query and every query, body and oauth parameter (RFC 5849).
 */
class AuthHeaderParameters {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final TwitterAuthConfig authConfig;
    private final TwitterAuthToken authToken;
    private final String method;
    private final String url;
    private final String postParamsString;
    private final Map<String, String> params;

    AuthHeaderParameters(TwitterAuthConfig authConfig, TwitterAuthToken authToken, String method, String url, String postParamsString, Map<String, String> params) {
        this.authConfig = authConfig;
        this.authToken = authToken;
        this.method = method;
        this.url = url;
        this.postParamsString = postParamsString;
        this.params = params;
    }

    String buildHeader() {
        TreeMap<String, String> oauth = new TreeMap<>();
        if (params != null) {
            oauth.putAll(params);
        }
        oauth.put("oauth_consumer_key", authConfig.getConsumerKey());
        oauth.put("oauth_nonce", Long.toString(Math.abs(RANDOM.nextLong())));
        oauth.put("oauth_signature_method", "HMAC-SHA1");
        oauth.put("oauth_timestamp", Long.toString(System.currentTimeMillis() / 1000L));
        if (authToken != null) {
            oauth.put("oauth_token", authToken.token);
        }
        oauth.put("oauth_version", "1.0");

        URI uri = URI.create(url);
        TreeMap<String, String> signed = new TreeMap<>(oauth);
        addQuery(signed, uri.getRawQuery());
        addQuery(signed, postParamsString);
        StringBuilder normalized = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (normalized.length() > 0) {
                normalized.append('&');
            }
            normalized.append(percentEncode(entry.getKey())).append('=').append(percentEncode(entry.getValue()));
        }
        String baseUrl = uri.getScheme() + "://" + uri.getRawAuthority() + (uri.getRawPath() == null ? "" : uri.getRawPath());
        String base = method.toUpperCase() + '&' + percentEncode(baseUrl) + '&' + percentEncode(normalized.toString());
        oauth.put("oauth_signature", sign(base));

        StringBuilder header = new StringBuilder("OAuth");
        String separator = " ";
        for (Map.Entry<String, String> entry : oauth.entrySet()) {
            header.append(separator).append(percentEncode(entry.getKey())).append("=\"").append(percentEncode(entry.getValue())).append('"');
            separator = ", ";
        }
        return header.toString();
    }

    private String sign(String base) {
        String key = percentEncode(authConfig.getConsumerSecret()) + '&' + (authToken != null ? percentEncode(authToken.secret) : "");
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(base.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void addQuery(Map<String, String> into, String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(decode(name), decode(value));
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String percentEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
