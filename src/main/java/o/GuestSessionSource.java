package o;

/**
 * Twitter Kit's GuestSessionProvider as o.GuestAuthInterceptor uses it: given the expired session (or null),
 * it hands back the current guest session, or null when there is none.
 */
public interface GuestSessionSource {
    GuestTokenSession refreshSession(GuestTokenSession expiredSession);
}
