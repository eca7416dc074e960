package app

import o.HiddenLookupException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The streaming SDK's host screen (nothing in the app starts it) asks its protected class table for a class
// as it attaches its context, before any layout or publisher exists: it stops there.
@RunWith(RobolectricTestRunner::class)
class LiveHostTest {

    @Test
    fun theHostScreenStopsAtItsHiddenClassLookupAsItAttaches() {
        val failure = runCatching { Robolectric.buildActivity(LiveHostActivity::class.java).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == LiveHostActivity::class.java.name && it.methodName == "attachBaseContext" })
    }
}
