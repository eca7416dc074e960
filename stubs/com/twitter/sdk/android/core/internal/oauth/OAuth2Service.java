// Stand-in for Twitter Kit's OAuth2Service (Twitter Kit is not served by the registry): there is no Twitter server here, so a guest token request fails.
package com.twitter.sdk.android.core.internal.oauth;

import app.AuthCallback;
import com.twitter.sdk.android.core.TwitterException;

public class OAuth2Service {
    public void requestGuestAuthToken(AuthCallback<GuestAuthToken> callback) {
        callback.onFailure(new TwitterException("No Twitter server here"));
    }
}
