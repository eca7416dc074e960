package app

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import o.HiddenLookupException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// My QR and scanning a friend's: the profile's "Follow Me" opens QrScannerActivity for a result (1200, the scanned user name);
// the screen looks up a hidden class as its context is attached, so it stops there before it draws the QR or starts scanning.
@RunWith(RobolectricTestRunner::class)
class QrScannerTest {

    @Test
    fun followMeOpensTheScannerWhichStopsAtItsStartUpLookup() {
        val profile = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ProfileNavigator(profile).openFollowMe()

        val started = shadowOf(profile).nextStartedActivityForResult
        assertEquals(QrScannerActivity::class.java.name, started.intent.component?.className)
        assertEquals(1200, started.requestCode)

        val failure = runCatching { Robolectric.buildActivity(QrScannerActivity::class.java, Intent(started.intent)).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == QrScannerActivity::class.java.name && it.methodName == "attachBaseContext" })
    }
}
