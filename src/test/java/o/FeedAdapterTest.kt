package o

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.belsarel.R
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The profile tab's post grid (o.FeedAdapter): the trailing loading row comes and goes with the loading state, the
// "no tags" row names the visited user, and a page of the profile's rows (o.PostItem) shows its posts, whose tap reaches
// the screen with the card's transition name, and the empty first page's row as the "no posts" row.
@RunWith(RobolectricTestRunner::class)
class FeedAdapterTest {

    private val tapped = mutableListOf<String>()

    private fun adapter(activity: AppCompatActivity) =
        FeedAdapter(activity, User(id = 9L, username = "maria"), profileCallback = object : ProfileCallbacks.Listener {
            override fun onPostClicked(post: Post, iconViews: ArrayList<Pair<View, String>>) {
                tapped += "${post.id} ${iconViews.single().second}"
            }
        })

    @Test
    fun theLoadingRowFollowsTheStateAndTheNoTagRowNamesTheUser() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = adapter(activity)

        adapter.loadingState = LoadingState.SHOW_LOADING
        assertEquals(1, adapter.itemCount)
        assertEquals(ProfileItem.ViewType.TYPE_LOADING.value, adapter.getItemViewType(0))
        adapter.loadingState = LoadingState.HIDE_LOADING
        assertEquals(0, adapter.itemCount)

        val holder = adapter.createHolder(FrameLayout(activity), ProfileItem.ViewType.TYPE_NO_TAG.value) as NoTagHolder
        holder.bind(adapter.user!!)
        assertEquals(
            "No one has tagged maria yet from their posts. Once people tag maria, it will show in this section.",
            holder.itemView.findViewById<TextView>(R.id.tv_no_tags_content).text.toString()
        )
    }

    @Test
    fun aPageShowsItsPostsAndTheEmptyPageRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = adapter(activity)
        val rows = listOf(PostItem.from(Post(id = 5L)), PostItem().also { it.type = ListItemType.HEADER })
        val direct = Executor { it.run() }
        adapter.submitList(PagedList.Builder(object : PositionalDataSource<PostItem>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PostItem>) =
                callback.onResult(rows, 0, rows.size)
            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PostItem>) = callback.onResult(emptyList())
        }, 12).setFetchExecutor(direct).setNotifyExecutor(direct).build())

        assertEquals(listOf(ProfileItem.ViewType.TYPE_POST.value, -1), listOf(0, 1).map { adapter.getItemViewType(it) })
        val post = adapter.createHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.bindItem(post, 0)
        post.itemView.performClick()
        assertEquals(listOf("5 feedContent"), tapped)
        assertEquals(NoPostViewHolder::class.java, adapter.createHolder(FrameLayout(activity), -1).javaClass)
    }
}
