package o;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

/**
 * URL utility class
 */
final class UriQueryParser {

    /**
     * Parse the raw query of a {@link URI} into a query map
     *
     * @param uri    the {@link URI} to parse
     * @param decode If true, the query parameters are decoded
     * @return the parsed query map
     */
    public static TreeMap<String, String> parseQuery(final URI uri, boolean decode) {

        final String query = uri.getRawQuery();
        return parseQuery(query, decode);
    }

    /**
     * Parse a query string into a query map
     *
     * @param query  the query string to parse
     * @param decode If true, the query parameters are decoded
     * @return the parsed query map
     */
    public static TreeMap<String, String> parseQuery(final String query, boolean decode) {

        // TreeMap keeps keys sorted; a repeated key keeps its last value, and a null query gives
        // an empty map.
        final TreeMap<String, String> parsedQuery = new TreeMap<String, String>();
        if (query == null) {
            return parsedQuery;
        }

        for (final String p : query.split("&")) {
            // "a=" gives a key with an empty value, since split drops trailing empty parts.
            // "a=b=c" also stores "a" with an empty value. An empty segment from "&&" is skipped,
            // while "=b" stores b under an empty key.
            final String[] kv = p.split("=");
            if (kv.length == 2) {
                if (decode) {
                    parsedQuery.put(decode(kv[0]), decode(kv[1]));
                } else {
                    parsedQuery.put(kv[0], kv[1]);
                }
            } else if (!TextUtils.isEmpty(kv[0])) {
                if (decode) {
                    parsedQuery.put(decode(kv[0]), "");
                } else {
                    parsedQuery.put(kv[0], "");
                }
            }
        }
        return parsedQuery;
    }

    /**
     * Perform an UTF-8 percent encoding on the given params.
     *
     * @param value the string to encode
     * @return the encoded string
     */
    public static String encode(String value) {

        // Null gives "" rather than throwing.
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Decode the UTF-8 percent-encoded string.
     *
     * @param value the string to decode
     * @return the decoded string
     */
    public static String decode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Percent encode using rfc3986 spec.
     * <p/>
     * '*' becomes "%2A", '+' becomes "%20" and "%7E" becomes '~'.
     *
     * @param s the string to encode
     * @return the encoded string
     */
    public static String encodeRfc3986(final String s) {
        // URLEncoder turns space into '+', leaves '*' and encodes '~'. So "a b*~" becomes
        // "a+b*%7E", then "a%20b%2A~" here. A literal '+' was already "%2B", so only spaces are
        // changed.
        if (s == null) {
            return "";
        }
        final StringBuilder buf = new StringBuilder();
        final String encoded = encode(s);

        for (int i = 0, length = encoded.length(); i < length; ++i) {
            final char c = encoded.charAt(i);
            if (c == '*') {
                buf.append("%2A");
            } else if (c == '+') {
                buf.append("%20");
            } else if (c == '%' && i + 2 < length
                && encoded.charAt(i + 1) == '7'
                && encoded.charAt(i + 2) == 'E') {
                buf.append('~');
                // Skips the '7' and 'E' just consumed.
                i += 2;
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }

}
