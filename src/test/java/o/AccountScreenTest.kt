package o

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Editing one's profile: the header's Edit Profile opens the account screen, which hosts the editors and their gender,
// birthday and contact steps; it looks up a hidden class as its context is attached, so it stops there.
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {

    @Test
    fun editProfileOpensTheAccountScreenWhichStopsAtItsStartUpLookup() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ProfileRouter.navigate(from)

        val started = shadowOf(from).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, started.component?.className)
        val failure = runCatching { Robolectric.buildActivity(AccountActivity::class.java, Intent(started)).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == AccountActivity::class.java.name && it.methodName == "attachBaseContext" })
    }
}
