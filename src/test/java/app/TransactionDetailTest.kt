package app

import android.content.Intent
import android.os.Parcel
import androidx.fragment.app.FragmentActivity
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.core_lib.service.repository.post.Url
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import o.HiddenLookupException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// One transaction in detail: a cash-out row's detail opens TransactionDetailActivity with the transaction, and the
// screen stops at its attachBaseContext lookup (ClassResolver) before it picks the detail fragment. The transaction
// (here with a post carrying a shared link) must survive the parcelling a started intent goes through.
@RunWith(RobolectricTestRunner::class)
class TransactionDetailTest {

    @Test
    fun aRowOpensTheDetailScreenWhichStopsAtItsStartUpLookup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val post = PostFeed(id = 3L, url = Url(link = "https://example.com/a"))
        HistoryDetailNavigator.open(activity, TransactionHistoryDataModel(id = 7L, referenceType = "ENCASHMENT", post = post))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("app.TransactionDetailActivity", intent.component?.className)
        assertEquals(7L, intent.getParcelableExtra<TransactionHistoryDataModel>("history")?.id)
        val parcel = Parcel.obtain().apply { intent.writeToParcel(this, 0); setDataPosition(0) }
        val delivered = Intent.CREATOR.createFromParcel(parcel).getParcelableExtra<TransactionHistoryDataModel>("history")
        assertEquals(post, delivered?.post)

        val stop = runCatching { Robolectric.buildActivity(TransactionDetailActivity::class.java, intent).setup() }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { it is HiddenLookupException })
    }
}
