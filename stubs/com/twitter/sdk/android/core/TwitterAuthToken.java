// Stand-in for Twitter Kit's TwitterAuthToken (Twitter Kit is not served by the registry): a user's access token and its secret.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
