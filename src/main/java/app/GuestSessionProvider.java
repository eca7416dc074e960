/*
 * Hands out a usable guest session from the session manager, and requests a new guest token from
 * the OAuth2 service when the active session is missing, has no token or has an expired one.
 * getSession and refreshSession both hold the provider's lock while they check and refresh, so
 * refreshes started through them run one at a time and later callers read the session just stored.
 * refresh blocks its thread on a one-count latch until the token callback either stores a new
 * session or clears the session.
 */
package app;

import com.twitter.sdk.android.core.GuestSession;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;
import com.twitter.sdk.android.core.internal.oauth.OAuth2Service;

import java.util.concurrent.CountDownLatch;

public class GuestSessionProvider {
    private final OAuth2Service oAuth2Service;
    private final SessionManager<GuestSession> sessionManager;

    public GuestSessionProvider(OAuth2Service oAuth2Service, SessionManager<GuestSession> sessionManager) {
        this.oAuth2Service = oAuth2Service;
        this.sessionManager = sessionManager;
    }

    public GuestSession getSession() {
        GuestSession session;
        synchronized (this) {
            session = this.sessionManager.getActiveSession();
            if (!isUsable(session)) {
                refresh();
                // The session is read again but not checked again, so after a failed or
                // interrupted refresh the caller may get a missing or unusable session.
                return this.sessionManager.getActiveSession();
            }
        }
        return session;
    }

    public GuestSession refreshSession(GuestSession expiredSession) {
        GuestSession session;
        synchronized (this) {
            GuestSession current = this.sessionManager.getActiveSession();
            // Refreshes only while the caller's expired session is still the active one. If
            // another thread has already replaced it, the newer session is returned without a
            // second token request.
            if (expiredSession != null && expiredSession.equals(current)) {
                refresh();
            }
            session = this.sessionManager.getActiveSession();
        }
        return session;
    }

    // Blocks until a new guest token has been requested.
    void refresh() {
        LoggerRegistry.getLogger().debug("GuestSessionProvider", "Refreshing expired guest session.");
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        this.oAuth2Service.requestGuestAuthToken(new AuthCallback<GuestAuthToken>() {
            @Override
            public void onSuccess(CallResult<GuestAuthToken> result) {
                GuestSessionProvider.this.sessionManager.setActiveSession(new GuestSession(result.data));
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(TwitterException twitterException) {
                GuestSessionProvider.this.sessionManager.clearSession(0L);
                countDownLatch.countDown();
            }
        });
        // An interrupted wait clears the session just as a failed request does, and refresh then
        // returns without waiting for the callback.
        try {
            countDownLatch.await();
        } catch (InterruptedException unused) {
            this.sessionManager.clearSession(0L);
        }
    }

    boolean isUsable(GuestSession session) {
        // Usable means the session is non-null, carries a token, and that token is not expired.
        return (session == null || session.getAuthToken() == null || session.getAuthToken().isExpired()) ? false : true;
    }
}
