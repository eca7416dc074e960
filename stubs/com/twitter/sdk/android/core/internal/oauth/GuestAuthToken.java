// Stand-in for Twitter Kit's GuestAuthToken (Twitter Kit is not served by the registry): a guest's token type, access token and guest token,
// expired three hours after it was made.
package com.twitter.sdk.android.core.internal.oauth;

public class GuestAuthToken {
    private static final long EXPIRES_IN_MS = 10800000L;

    private final String tokenType;
    private final String accessToken;
    private final String guestToken;
    private final long createdAt = System.currentTimeMillis();

    public GuestAuthToken(String tokenType, String accessToken, String guestToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.guestToken = guestToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getGuestToken() {
        return guestToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= createdAt + EXPIRES_IN_MS;
    }
}
