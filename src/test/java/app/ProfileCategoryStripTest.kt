package app

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.Category
import com.belsarel.service.repository.profile.ProfilePostCategoryDataSourceFactory
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import o.ProfileTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The profile tab's category strip (app.CategoriesController on the first commit's app.CategoryAdapter): the profile's
// first page of categories as rows of three kinds, a tap reported to the screen, and the screen's choice marked.
@RunWith(RobolectricTestRunner::class)
class ProfileCategoryStripTest {

    @Test
    fun theStripShowsEachKindOfCategoryAndMarksTheChosenOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        activity.setContentView(list)
        val tapped = mutableListOf<Category>()
        val screen = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnProfileActionListener::class.java)) { _, m, args ->
            if (m.name == "onCategorySelected") tapped += args[0] as Category
            null
        } as OnProfileActionListener
        val strip = CategoriesController(activity, list, screen)

        val categories = listOf(
            Category(id = ProfileTab.MOMENTS.value, name = "Moments"),
            Category(id = ProfileTab.HIGHLIGHTS.value, name = "Highlights"),
            Category(id = 40L, name = "food", selected = true)
        )
        val direct = Executor { it.run() }
        val page = PagedList.Builder(ProfilePostCategoryDataSourceFactory(7L, categories).create(), 12)
            .setFetchExecutor(direct).setNotifyExecutor(direct).build()
        strip.submitList(page)
        list.measure(2000, 400)
        list.layout(0, 0, 2000, 400)

        assertEquals(listOf(1, 2, 3), (0..2).map { list.adapter!!.getItemViewType(it) })
        assertEquals("Highlights", list.getChildAt(1).findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("Food", list.getChildAt(2).findViewById<TextView>(R.id.nameTextView).text.toString())

        list.getChildAt(1).performClick()
        assertEquals(listOf("Highlights"), tapped.map { it.name })

        strip.selectCategory(Category(id = ProfileTab.HIGHLIGHTS.value))
        assertEquals(listOf(false, true, false), page.map { it.selected })
    }
}
