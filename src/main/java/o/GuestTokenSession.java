package o;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

/**
 * Twitter Kit's GuestSession under the name o.GuestAuthInterceptor uses: a session holding a guest token.
 */
public class GuestTokenSession {
    private final GuestAuthToken token;

    public GuestTokenSession(GuestAuthToken token) {
        this.token = token;
    }

    public GuestAuthToken getToken() {
        return token;
    }
}
