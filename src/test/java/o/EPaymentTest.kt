package o

import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.BuyGemViaEPlaymentDialog
import com.belsarel.R
import com.belsarel.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Paying by e-payment: the payment-option screen stops at its start-up lookup; a transaction's payment page
// (PaymentDialogs, app.BuyGemViaEPlaymentDialog) closed before paying hands the transaction back as not submitted.
@RunWith(RobolectricTestRunner::class)
class EPaymentTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun optionScreenStopsAndAClosedPaymentPageHandsBackTheTransactionUnsubmitted() {
        val stop = runCatching { Robolectric.buildActivity(BuyGemPaymentOptionActivity::class.java).setup() }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { it is HiddenLookupException })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed: Pair<String, Boolean>? = null
        val page = "${server.store.base}/pay/bg-9"
        PaymentDialogs.show(activity.supportFragmentManager, page, "bg-9", object : PaymentDialogs.Callback {
            override fun onConfirmed(paymentId: String, inquireAndUpdate: Boolean) { confirmed = paymentId to inquireAndUpdate }
            override fun onCancelled() {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(BuyGemViaEPlaymentDialog.TAG) as BuyGemViaEPlaymentDialog
        assertEquals(page, shadowOf(dialog.requireView().findViewById<WebView>(R.id.wv_e_payment)).lastLoadedUrl)
        // The page is read in the text encoding the app names (a charset, not a label).
        assertEquals("utf-8", dialog.requireView().findViewById<WebView>(R.id.wv_e_payment).settings.defaultTextEncodingName)

        dialog.requireView().findViewById<ImageView>(R.id.mainBackButtonIV).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("bg-9" to false, confirmed)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(BuyGemViaEPlaymentDialog.TAG) == null)
    }

    // The PayPal page (PaypalWebDialog) loads the url its arguments carry.
    @Test
    fun thePaypalPageLoadsTheUrlItIsGiven() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val url = "https://pay.example/checkout"
        val dialog = PaypalWebDialog().apply { arguments = bundleOf("url" to url) }
        dialog.show(activity.supportFragmentManager, PaypalWebDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, shadowOf(dialog.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
