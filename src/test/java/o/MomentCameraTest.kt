package o

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.HomeFeedListener
import app.SocialFeedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Job "shoot a moment, or pick one from the gallery": the moment camera (o.CameraActivity) and the moment gallery
// (o.MomentGalleryActivity) each look up a hidden class as their context is attached, so each stops there. The home
// moments strip's add button opens the camera (the home tab itself stops before, at HomeViewModel's hidden base URL).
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
    fun theMomentCameraAndGalleryStopAtTheirStartUpLookups() {
        assertStopsAtAttach(CameraActivity::class.java)
        assertStopsAtAttach(MomentGalleryActivity::class.java)
    }

    @Test
    fun theHomeStripsAddButtonOpensTheMomentCamera() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the home feed's moments strip (row 0) with the home tab's listener; its first row is the add button
        val strip = SocialFeedAdapter(activity, HomeFeedListener(activity), false).items[0].moment!!
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = strip }
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1007, started.requestCode)
    }
}
