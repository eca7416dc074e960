package app

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import androidx.fragment.app.FragmentActivity
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.core_lib.service.repository.post.Url
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import o.HiddenLookupException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// One transaction in detail: a cash-out row's detail opens TransactionDetailActivity with the transaction, and the
// screen stops at its attachBaseContext lookup (ClassResolver) before it picks the detail fragment. The transaction
// (here with a post carrying a shared link) must survive the parcelling a started intent goes through. Its detail
// fragments load the transaction as their view is made, and stop at WalletViewModel's hidden request-parameter lookup.
@RunWith(RobolectricTestRunner::class)
class TransactionDetailTest {

    @After
    fun closeLoading() = LoadingDialog.hide()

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

    @Test
    fun aSimpleDetailTheSystemRestoresLoadsItsTransactionAsFarAsTheLookup() {
        val first = Robolectric.buildActivity(FragmentActivity::class.java).create()
        first.get().supportFragmentManager.beginTransaction()
            .add(WalletSimpleDetailsFragment.create(TransactionHistoryDataModel(id = 7L, referenceType = "BUY_GEM")), "detail").commitNow()
        val saved = Bundle().also { first.saveInstanceState(it) }

        val stop = runCatching { Robolectric.buildActivity(FragmentActivity::class.java).setup(saved) }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { it is HiddenLookupException })
    }
}
