package app

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.core_lib.model.Post
import o.HiddenLookupException
import o.PostDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A post opened from a list (the explore post list calls Navigator.openPostDetail) starts the post screen for a result (1009);
// the screen asks its view model for the post by id, whose request parameters come from a hidden class: it stops there.
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {

    @Test
    fun openingAPostStartsThePostScreenWhichStopsAtItsPostLookup() {
        val list = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Navigator.openPostDetail(list, 7L, "image", Post(id = 7L, title = "Sunset", content = "#beach day"), emptyArray(), false)

        val started = shadowOf(list).nextStartedActivityForResult
        assertEquals(PostDetailActivity::class.java.name, started.intent.component?.className)
        assertEquals(1009, started.requestCode)

        val failure = runCatching { Robolectric.buildActivity(PostDetailActivity::class.java, Intent(started.intent)).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == PostDetailViewModel::class.java.name && it.methodName == "fetchPostDetail" })
    }
}
