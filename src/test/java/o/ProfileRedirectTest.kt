package o

import android.content.Intent
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Opening a profile from a link: ProfileRedirectActivity fills the linked user from the link's extras and opens the profile, but it
// looks up a hidden class as its context is attached, so it stops there and no profile opens.
@RunWith(RobolectricTestRunner::class)
class ProfileRedirectTest {

    @Test
    fun aProfileLinkStopsAtTheRedirectsStartUpLookup() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(app, ProfileRedirectActivity::class.java).putExtra("id", "4").putExtra("username", "lea")

        val failure = runCatching { Robolectric.buildActivity(ProfileRedirectActivity::class.java, link).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == ProfileRedirectActivity::class.java.name && it.methodName == "attachBaseContext" })
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
