package o

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.core_lib.model.MomentDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Watching moments: a user's moments open the moments viewer (o.MomentsPreviewActivity, its pager of
// MomentPreviewFragment pages) with the list and the start position; the viewer looks up a hidden class
// as its context is attached, so it stops there before a page shows.
@RunWith(RobolectricTestRunner::class)
class MomentsViewerTest {

    @Test
    fun aUsersMomentsOpenTheViewerWhichStopsAtItsStartUpLookup() {
        val feed = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val moments = listOf(MomentDataModel(), MomentDataModel())
        app.Navigator.openMoments(feed, moments, View(feed))

        val started = shadowOf(feed).nextStartedActivity
        assertEquals(MomentsPreviewActivity::class.java.name, started.component?.className)
        assertEquals(2, started.getParcelableArrayListExtra<MomentDataModel>("Moment_Data")?.size)
        assertEquals(0, started.getIntExtra("Position_Start", -1))

        val failure = runCatching { Robolectric.buildActivity(MomentsPreviewActivity::class.java, started).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == MomentsPreviewActivity::class.java.name && it.methodName == "attachBaseContext" })
    }
}
