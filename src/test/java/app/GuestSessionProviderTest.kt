package app

import com.twitter.sdk.android.core.GuestSession
import com.twitter.sdk.android.core.SessionManager
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken
import com.twitter.sdk.android.core.internal.oauth.OAuth2Service
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Twitter Kit's guest session provider copy: a missing session is refreshed and, the request refused (no Twitter server
// here), cleared; a usable one is handed out as it is, and a refresh asked with a session that is no longer the active
// one makes no request.
@RunWith(RobolectricTestRunner::class)
class GuestSessionProviderTest {
    private class Sessions : SessionManager<GuestSession> {
        var active: GuestSession? = null
        var cleared = 0
        override fun getActiveSession() = active
        override fun setActiveSession(session: GuestSession?) {
            active = session
        }
        override fun clearSession(id: Long) {
            cleared++
            active = null
        }
    }

    private class CountingService : OAuth2Service() {
        var requests = 0
        override fun requestGuestAuthToken(callback: AuthCallback<GuestAuthToken>) {
            requests++
            super.requestGuestAuthToken(callback)
        }
    }

    @Test
    fun refreshesOnlyAMissingOrStillActiveSession() {
        val sessions = Sessions()
        val service = CountingService()
        val provider = GuestSessionProvider(service, sessions)

        assertNull(provider.session)
        assertEquals(1, service.requests)
        assertEquals(1, sessions.cleared)

        val current = GuestSession(GuestAuthToken("bearer", "a", "g"))
        sessions.active = current
        assertSame(current, provider.session)
        assertSame(current, provider.refreshSession(GuestSession(GuestAuthToken("bearer", "old", "g0"))))
        assertEquals(1, service.requests)
    }
}
