package app

import androidx.fragment.app.FragmentActivity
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
// screen stops at its attachBaseContext lookup (ClassResolver) before it picks the detail fragment.
@RunWith(RobolectricTestRunner::class)
class TransactionDetailTest {

    @Test
    fun aRowOpensTheDetailScreenWhichStopsAtItsStartUpLookup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HistoryDetailNavigator.open(activity, TransactionHistoryDataModel(id = 7L, referenceType = "ENCASHMENT"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("app.TransactionDetailActivity", intent.component?.className)
        assertEquals(7L, intent.getParcelableExtra<TransactionHistoryDataModel>("history")?.id)

        val stop = runCatching { Robolectric.buildActivity(TransactionDetailActivity::class.java, intent).setup() }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { it is HiddenLookupException })
    }
}
