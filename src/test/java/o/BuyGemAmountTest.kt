package o

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import com.belsarel.core_lib.model.Gem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The gem amount dialog (o.BuyGemDialog, opened by no screen of the first commit) prices the typed amount from the kept
// rates and refuses less than 200; it stops as it asks for fresh rates (o.GemManager), at the wallet data source's hidden
// base URL. The bank payment options (o.PaymentOptionActivity, from the buy-gem options' bank choice) stop at their
// attachBaseContext lookup.
@RunWith(RobolectricTestRunner::class)
class BuyGemAmountTest {

    @Test
    fun theAmountIsPricedFromTheKeptRatesAndUnder200IsRefused() {
        PreferenceCache().saveGem(Gem(totalGem = 0.0, maximumFragment = 0.0, bonusGemRate = 0.1, widthdrawalFeeRate = 0.0,
            gemRate = 0.25, currencyCode = "PHP", isWalletActivated = true))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BuyGemDialog()
        dialog.show(activity.supportFragmentManager, "buy")
        val stop = runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull()
        val lookup = generateSequence(stop) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$stop", lookup != null && lookup.stackTrace.any { it.className.startsWith("o.GemManager") })

        val view = dialog.requireView()
        assertEquals("2.50 PHP", view.findViewById<TextView>(R.id.tv_rate).text.toString())
        view.findViewById<EditText>(R.id.et_amount).setText("500")
        assertEquals("50", view.findViewById<TextView>(R.id.tv_bonus).text.toString())
        assertEquals("125.00 PHP", view.findViewById<TextView>(R.id.tv_gem).text.toString())

        view.findViewById<EditText>(R.id.et_amount).setText("199.99")
        view.findViewById<TextView>(R.id.tv_continue).performClick()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message)
        assertEquals(activity.getString(R.string.wallet_minimum_buying_message), toast.text.toString())
    }

    @Test
    fun theBankChoiceOpensTheBankOptionsWhichStopAtTheLookup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BankPaymentFlow.start(activity, 500.0, 50.0)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaymentOptionActivity::class.java.name, started.intent.component!!.className)
        assertEquals(300, started.requestCode)

        val stop = runCatching { Robolectric.buildActivity(PaymentOptionActivity::class.java, started.intent).setup() }.exceptionOrNull()
        val lookup = generateSequence(stop) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$stop", lookup != null && lookup.stackTrace.any { it.className == "o.PaymentOptionActivity" && it.methodName == "attachBaseContext" })
    }

    // The external buy entry (registered; no screen of the first commit opens it) stops at its attachBaseContext lookup.
    @Test
    fun theExternalBuyEntryStopsAtItsStartUpLookup() {
        val stop = runCatching { Robolectric.buildActivity(ExternalBuyGemActivity::class.java).setup() }.exceptionOrNull()
        val lookup = generateSequence(stop) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$stop", lookup != null && lookup.stackTrace.any { it.className == "o.ExternalBuyGemActivity" && it.methodName == "attachBaseContext" })
    }
}
