package o;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import okhttp3.Request;

/**
 * Twitter Kit's guest auth headers (its GuestAuthInterceptor.addAuthHeaders) under the name o.GuestAuthInterceptor
 * calls: the token type and access token as the Authorization header, and the guest token.
 */
public final class GuestRequestSigner {
    private GuestRequestSigner() {
    }

    public static void sign(Request.Builder builder, GuestAuthToken token) {
        builder.header("Authorization", token.getTokenType() + " " + token.getAccessToken());
        builder.header("x-guest-token", token.getGuestToken());
    }
}
