package o

import android.app.Activity
import com.belsarel.android.wallet.model.BuyGemsHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A buy-gem order's receipt (o.BuyGemDigitalReceiptActivity), as the order's detail opens it (BuyGemHistoryNavigator.openOrder),
// gets the order and stops at its attachBaseContext lookup.
@RunWith(RobolectricTestRunner::class)
class BuyGemReceiptTest {

    @Test
    fun anOrderOpensItsReceiptWhichStopsAtTheLookup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BuyGemHistoryNavigator.openOrder(activity, BuyGemsHistory(id = "AB12-99", amountToReceive = 550.0))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BuyGemDigitalReceiptActivity::class.java.name, intent.component!!.className)
        assertEquals("AB12-99", intent.getParcelableExtra<BuyGemsHistory>("INITIAL_DATA")!!.id)

        val stop = runCatching { Robolectric.buildActivity(BuyGemDigitalReceiptActivity::class.java, intent).setup() }.exceptionOrNull()
        val lookup = generateSequence(stop) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$stop", lookup != null &&
            lookup.stackTrace.any { it.className == "o.BuyGemDigitalReceiptActivity" && it.methodName == "attachBaseContext" })
    }
}
