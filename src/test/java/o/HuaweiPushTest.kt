package o

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Push through Huawei HMS: the service stops at its attachBaseContext lookup (ClassResolver); behind it, the
// handler drops what a signed-out device receives and takes a cancel itself.
@RunWith(RobolectricTestRunner::class)
class HuaweiPushTest {

    @Test
    fun theServiceStopsAtItsStartUpLookup() {
        val stop = runCatching { Robolectric.buildService(HuaweiPushService::class.java).create() }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { it is HiddenLookupException })
    }

    @Test
    fun aSignedOutDeviceDropsPushesAndASignedInOneShowsAllButCancels() {
        val handler = PushNotificationHandler(RuntimeEnvironment.getApplication())
        PreferenceCache().setLoggedIn(false)
        assertTrue(handler.tryHandle(mapOf("type" to "NEW_FOLLOWER")))

        PreferenceCache().setLoggedIn(true)
        assertFalse(handler.tryHandle(mapOf("type" to "NEW_FOLLOWER")))
        assertTrue(handler.tryHandle(mapOf("type" to "CANCEL", "notificationId" to "n1")))
    }
}
