/*
 * Builds an authorization header string by wrapping the config, token, request method, URL, post
 * parameter string and extra params in an AuthHeaderParameters and asking it to build the header.
 */
package o;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.util.Map;

public class AuthHeaderBuilder {
    public String getHeader(TwitterAuthConfig authConfig, TwitterAuthToken authToken, String method, String url, String postParamsString, Map<String, String> params) {
        return createAuth(authConfig, authToken, method, url, postParamsString, params).buildHeader();
    }

    /**
     * Each call creates a new AuthHeaderParameters, so separate getHeader calls share no state.
     */
    AuthHeaderParameters createAuth(TwitterAuthConfig authConfig, TwitterAuthToken authToken, String method, String url, String postParamsString, Map<String, String> params) {
        return new AuthHeaderParameters(authConfig, authToken, method, url, postParamsString, params);
    }
}
