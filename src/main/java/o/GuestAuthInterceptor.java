/*
 * Builds a product of type T from a FactoryInput argument.
 */
package o;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers an authentication challenge by refreshing the guest session and signing the
 * original request again with the new guest token. Responses that already follow an
 * earlier attempt are not retried.
 */
public class GuestAuthInterceptor implements Authenticator {
    final GuestSessionSource sessionStore;

    public GuestAuthInterceptor(GuestSessionSource sessionSource) {
        this.sessionStore = sessionSource;
    }

    @Override
    public Request authenticate(Route chain, Response request) throws IOException {
        Request intercept = interceptGuest(request);
        return intercept;
    }

    Request interceptGuest(Response request) {
        if (!isValidChain(request)) {
            return null;
        }
        // The built session is null when either header is missing, and refreshSession receives it
        // as is.
        GuestTokenSession session = sessionStore.refreshSession(buildGuestToken(request));
        GuestAuthToken token = session == null ? null : session.getToken();
        if (token != null) {
            return signRequest(request.request(), token);
        }
        return null;
    }

    GuestTokenSession buildGuestToken(Response request) {
        Headers headers = request.request().headers();
        String authorization = headers.get("Authorization");
        String guestToken = headers.get("x-guest-token");
        if (authorization == null || guestToken == null) {
            return null;
        }
        // Strips the scheme, so a header of "bearer abc" yields the token "abc".
        return new GuestTokenSession(new GuestAuthToken("bearer", authorization.replace("bearer ", ""), guestToken));
    }

    Request signRequest(Request request, GuestAuthToken guestAuthToken) {
        Request.Builder builder = request.newBuilder();
        GuestRequestSigner.sign(builder, guestAuthToken);
        return builder.build();
    }

    /**
     * Allows a retry only when the response has no prior response.
     */
    boolean isValidChain(Response request) {
        // Counts this response plus each prior one, so a single prior response brings the count to
        // 2 and no retry is made.
        int responseCount = 1;
        while (true) {
            Response response = request.priorResponse();
            if (response == null) {
                return responseCount < 2;
            }
            responseCount++;
            request = response;
        }
    }
}
