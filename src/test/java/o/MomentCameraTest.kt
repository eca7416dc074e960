package o

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Job "shoot a moment, or pick one from the gallery": the moment camera (o.CameraActivity) and the moment gallery
// (o.MomentGalleryActivity) each look up a hidden class as their context is attached, so each stops there.
@RunWith(RobolectricTestRunner::class)
class MomentCameraTest {

    private fun assertStopsAtAttach(screen: Class<out android.app.Activity>) {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
        val failure = runCatching { Robolectric.buildActivity(screen, intent).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == screen.name && it.methodName == "attachBaseContext" })
    }

    @Test
    fun theMomentCameraStopsAtItsStartUpLookup() = assertStopsAtAttach(CameraActivity::class.java)

    @Test
    fun theMomentGalleryStopsAtItsStartUpLookup() = assertStopsAtAttach(MomentGalleryActivity::class.java)
}
