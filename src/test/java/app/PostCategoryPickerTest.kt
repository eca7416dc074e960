package app

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.belsarel.R
import com.belsarel.service.repository.explore.ExploreDefaultDataSource
import o.HiddenLookupException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Setting a post's categories: the add-on host (PostAddonActivity) opened on its "category" step asks explore's
// repository for the categories, whose data source hides its base URL, so it stops there.
// Its opener (the share screen's fragment) is still out, so it is started directly.
@RunWith(RobolectricTestRunner::class)
class PostCategoryPickerTest {
    // The search field's one-second debounce fires on a timer thread and posts to the main looper: let it land in this test, not a later one.
    @After
    fun drainTheSearchDebounce() {
        Thread.sleep(1200)
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theCategoryStepStopsAtExploresHiddenBaseUrl() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostAddonActivity::class.java)
            .putExtra("tag", "category").putStringArrayListExtra("categories", arrayListOf("travel"))
        val failure = runCatching {
            Robolectric.buildActivity(PostAddonActivity::class.java, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
        }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className.startsWith(ExploreDefaultDataSource::class.java.name) })
    }

    @Test
    fun theLocationStepOpensWithItsSearch() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostAddonActivity::class.java).putExtra("tag", "location")
        val activity = Robolectric.buildActivity(PostAddonActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.create_post_addon_location_title), activity.findViewById<TextView>(R.id.titleTXT).text.toString())
        assertEquals(android.view.View.GONE, activity.clearButton.visibility)
    }
}
