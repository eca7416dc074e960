package o

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Trimming and filtering a video: a recorded video opens the video editor (o.VideoEditorActivity, with its path) from
// the picker; the camera stand-in records nothing, so it is opened here as the picker opens it. It looks up a hidden
// class as its context is attached, so it stops there before the trim step shows.
@RunWith(RobolectricTestRunner::class)
class VideoEditorTest {

    @Test
    fun aRecordedVideoOpensTheEditorWhichStopsAtItsStartUpLookup() {
        val app = RuntimeEnvironment.getApplication()
        val open = Intent().setClassName(app, "o.VideoEditorActivity").putExtra("VideoPath", "/sdcard/DCIM/VID_1.mp4")
        val failure = runCatching { Robolectric.buildActivity(VideoEditorActivity::class.java, open).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == VideoEditorActivity::class.java.name && it.methodName == "attachBaseContext" })
    }
}
