// Stand-in for Twitter Kit's GuestSession (Twitter Kit is not served by the registry): a session holding a guest token.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

public class GuestSession {
    private final GuestAuthToken authToken;

    public GuestSession(GuestAuthToken authToken) {
        this.authToken = authToken;
    }

    public GuestAuthToken getAuthToken() {
        return authToken;
    }
}
