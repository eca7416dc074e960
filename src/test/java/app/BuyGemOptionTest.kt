package app

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Buying gems from the gem bar: the option dialog offers a card or the chat; the card opens the payment options for a result.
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
}
