package app

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import o.HiddenLookupException

// Buying gems from the gem bar: the option dialog offers a card or the chat; the card opens the payment options for a result,
// the chat the chat agents (PaymentOptionViaChatDialog), whose list stops as it loads, at the wallet data source's hidden base URL.
@RunWith(RobolectricTestRunner::class)
class BuyGemOptionTest {

    @Test
    fun theCardChoiceOpensThePaymentOptions() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GemPurchaseHandler(activity).startPurchase()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(BuyGemOptionDialog.tag()) as BuyGemOptionDialog
        val card = dialog.requireView().findViewById<TextView>(R.id.tv_buy_gem_via_credit_card)
        assertEquals("Buy with a card", card.text.toString())

        card.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("o.BuyGemPaymentOptionActivity", started.intent.component!!.className)
        assertEquals(300, started.requestCode)
        assertNull(activity.supportFragmentManager.findFragmentByTag(BuyGemOptionDialog.tag()))
    }

    @Test
    fun theChatChoiceOpensTheAgentsWhichStopAsTheyLoad() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GemPurchaseHandler(activity).startPurchase()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(BuyGemOptionDialog.tag()) as BuyGemOptionDialog
        dialog.requireView().findViewById<TextView>(R.id.tv_buy_gem_via_chat).performClick()

        val stop = runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { it is HiddenLookupException })
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(PaymentOptionViaChatDialog.getDialogTag()))
    }
}
