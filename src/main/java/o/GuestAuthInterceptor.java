package o;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

/**
 * Answers an authentication challenge by refreshing the guest session and signing the
 * original request again with the new guest token. Responses that already follow an
 * earlier attempt are not retried.
 */
public class GuestAuthInterceptor implements HttpAuthenticator {
    final GuestSessionSource sessionStore;

    public GuestAuthInterceptor(GuestSessionSource sessionSource) {
        this.sessionStore = sessionSource;
    }

    @Override
    public HttpRequest authenticate(HttpRoute chain, HttpResponse request) throws IOException {
        HttpRequest intercept = interceptGuest(request);
        return intercept;
    }

    HttpRequest interceptGuest(HttpResponse request) {
        // Gives up with null when this challenge follows an earlier retry.
        if (!isValidChain(request)) {
            return null;
        }
        // Receives null when the request lacked either header.
        GuestTokenSession session = sessionStore.refreshSession(buildGuestToken(request));
        GuestAuthToken token = session == null ? null : session.getToken();
        if (token != null) {
            // Builds a new request from the original, signed with the refreshed token.
            return signRequest(request.request(), token);
        }
        return null;
    }

    GuestTokenSession buildGuestToken(HttpResponse request) {
        HttpHeaders headers = request.request().headers();
        String authorization = headers.get("Authorization");
        String guestToken = headers.get("x-guest-token");
        if (authorization == null || guestToken == null) {
            return null;
        }
        // Removes every lowercase "bearer " occurrence, so "bearer abc" yields "abc" but "Bearer
        // abc" is kept whole.
        return new GuestTokenSession(new GuestAuthToken("bearer", authorization.replace("bearer ", ""), guestToken));
    }

    HttpRequest signRequest(HttpRequest request, GuestAuthToken guestAuthToken) {
        HttpRequest.Builder builder = request.newBuilder();
        GuestRequestSigner.sign(builder, guestAuthToken);
        return builder.build();
    }

    /**
     * Allows a retry only when the response has no prior response.
     */
    boolean isValidChain(HttpResponse request) {
        // Counts this response as 1 and adds one per prior response; a single earlier attempt
        // gives 2, so no retry.
        int responseCount = 1;
        while (true) {
            HttpResponse response = request.priorResponse();
            if (response == null) {
                return responseCount < 2;
            }
            responseCount++;
            request = response;
        }
    }
}
