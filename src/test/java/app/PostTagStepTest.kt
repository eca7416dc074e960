package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.lib.util.instatag.InstaTag
import com.belsarel.service.repository.post.TagsModel
import o.HiddenLookupException
import o.SelectUserTagActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Tagging people on a post's media: the add-on host on its "tag_people" step (opened by the share form, which is
// past the share screen's start-up lookup, so it is started directly) shows each file with its tags.
@RunWith(RobolectricTestRunner::class)
class PostTagStepTest {
    private fun open(): Activity {
        val files = arrayListOf(TagsModel("a.jpg", """[{"userName":"ana","x":10,"y":20},{"userName":"bo","x":30,"y":40}]"""), TagsModel("b.jpg"))
        val intent = Intent(RuntimeEnvironment.getApplication(), PostAddonActivity::class.java)
            .putExtra("tag", "tag_people").putParcelableArrayListExtra("file_extra", files)
        val activity = Robolectric.buildActivity(PostAddonActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun Activity.firstPhoto(): InstaTag =
        findViewById<RecyclerView>(R.id.rv_user_tagged_media).getChildAt(0).findViewById(R.id.insta_tag)

    @Test
    fun aTappedTagComesOffAndDoneHandsBackTheTagsLeft() {
        val activity = open()
        val photo = activity.firstPhoto()
        val ana = (0 until photo.childCount).map { photo.getChildAt(it) }
            .first { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == "ana" } } == true }
        ana.performClick()
        activity.findViewById<View>(R.id.doneBTN).performClick()
        val result = shadowOf(activity).resultIntent.getParcelableArrayListExtra<TagsModel>("file_extra")!!
        assertEquals("""[{"userName":"bo","x":30,"y":40}]""", result[0].userTags)
        assertEquals("[]", result[1].userTags)
        assertEquals(1, photo.childCount)
    }

    @Test
    fun aTappedPhotoOpensTheUserPickerWhichStopsAtItsHiddenLookup() {
        val activity = open()
        val photo = activity.firstPhoto()
        val t = SystemClock.uptimeMillis()
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 60f, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50f, 60f, 0))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectUserTagActivity::class.java.name, started.intent.component!!.className)
        val failure = runCatching { Robolectric.buildActivity(SelectUserTagActivity::class.java, started.intent).setup() }.exceptionOrNull()
        assertTrue("$failure", generateSequence(failure) { it.cause }.any { it is HiddenLookupException })
    }
}
