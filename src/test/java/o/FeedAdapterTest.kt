package o

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The profile feed's list (o.FeedAdapter): the trailing loading row comes and goes with the loading state, and the
// "no tags" row names the visited user.
@RunWith(RobolectricTestRunner::class)
class FeedAdapterTest {

    @Test
    fun theLoadingRowFollowsTheStateAndTheNoTagRowNamesTheUser() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = FeedAdapter(activity, User(id = 9L, username = "maria"), profileCallback = object : ProfileCallbacks.Listener {
            override fun onPostClicked(post: Post) {}
        })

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
}
