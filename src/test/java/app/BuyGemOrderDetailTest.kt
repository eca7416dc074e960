package app

import androidx.fragment.app.FragmentActivity
import com.belsarel.android.wallet.model.BuyGemsHistory
import o.HiddenLookupException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Tracking a buy-gem order: the order (or a buy-gem push, by its ticket) opens its detail screen; the screen stops at its start-up lookup.
@RunWith(RobolectricTestRunner::class)
class BuyGemOrderDetailTest {

    @Test
    fun anOrderOpensItsDetailWhichStopsAtItsLookup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val order = BuyGemsHistory(id = "bg-7", ticketId = "T-7", status = "PENDING", amountToPay = 500.0, amountToReceive = 550.0)
        BuyGemHistoryDetailActivity.startWithData(activity, order)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(order, opened.getParcelableExtra<BuyGemsHistory>("INITIAL_DATA"))
        assertTrue(activity.packageManager.queryIntentActivities(opened, 0).any { it.activityInfo.name == BuyGemHistoryDetailActivity::class.java.name })

        val failure = runCatching { Robolectric.buildActivity(BuyGemHistoryDetailActivity::class.java, opened).setup() }.exceptionOrNull()
        assertTrue("$failure", generateSequence(failure) { it.cause }.any { it is HiddenLookupException })
    }

    @Test
    fun aBuyGemPushOpensTheOrderByItsTicket() {
        val pushed = NotificationIntentFactory.createIntent(RuntimeEnvironment.getApplication(), mapOf("type" to "BUY_GEM", "ticket_id" to "T-7"))!!
        assertEquals(BuyGemHistoryDetailActivity::class.java.name, pushed.component?.className)
        assertEquals("T-7", pushed.getStringExtra("TICKET_ID"))
    }
}
