// Stand-in for Twitter Kit's SessionManager (Twitter Kit is not served by the registry): the store of the active session.
package com.twitter.sdk.android.core;

public interface SessionManager<T> {
    T getActiveSession();

    void setActiveSession(T session);

    void clearSession(long id);
}
