package o

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.Navigator
import com.belsarel.core_lib.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Visiting a profile: the navigator opens ProfileActivity with the user; the screen looks up a hidden class as its context
// is attached, so it stops there before it shows the profile page.
@RunWith(RobolectricTestRunner::class)
class ProfileVisitTest {

    @Test
    fun aVisitedProfileStopsAtItsStartUpLookup() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Navigator.openProfile(from, User().apply { id = 2L; username = "jonas" })

        val forResult = shadowOf(from).nextStartedActivityForResult
        assertEquals(1010, forResult.requestCode)
        val started = forResult.intent
        assertEquals(ProfileActivity::class.java.name, started.component?.className)
        val failure = runCatching { Robolectric.buildActivity(ProfileActivity::class.java, Intent(started)).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == ProfileActivity::class.java.name && it.methodName == "attachBaseContext" })
    }
}
