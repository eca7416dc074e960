package o

import android.app.Application
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndlessScrollListenerTest {

    /** A list of [count] rows whose last visible row is [last]. */
    private class ListPosition(context: Context) : LinearLayoutManager(context) {
        var count = 20
        var last = 0
        override fun getItemCount() = count
        override fun findLastVisibleItemPosition() = last
    }

    @Test
    fun asksForTheNextPageNearTheEndOnceUntilTheListGrows() {
        val context = RuntimeEnvironment.getApplication()
        val position = ListPosition(context)
        val pages = mutableListOf<Pair<Int, Int>>()
        val scrolls = mutableListOf<Int>()
        val listener = object : EndlessScrollListener(position) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                pages += page to totalItemsCount
            }

            override fun onScrolled(dx: Int, dy: Int) {
                scrolls += dy
            }
        }
        val recyclerView = RecyclerView(context)

        listener.onScrolled(recyclerView, 0, 4)
        position.last = 18
        listener.onScrolled(recyclerView, 0, 10)
        listener.onScrolled(recyclerView, 0, 5)
        position.count = 40
        position.last = 19
        listener.onScrolled(recyclerView, 0, 6)
        position.last = 38
        listener.onScrolled(recyclerView, 0, 7)

        assertEquals(listOf(1 to 20, 2 to 40), pages)
        assertEquals(listOf(10, 7), scrolls)
    }
}
