package o

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import com.belsarel.service.storage.model.BankDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Selling gems for cash (ExchangeToCashDialog, the summary ExchangeToCashActivity shows): the rate per 10 gems and the amount
// received; confirming stops as the request is built, at EncashmentData's hidden string.
@RunWith(RobolectricTestRunner::class)
class ExchangeToCashTest {

    @Test
    fun summaryShowsTheAmountsAndConfirmStopsAtTheRequest() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ExchangeToCashDialog.newInstance(BankDataModel(id = 3L, bankName = "Banco Uno"), "100", "PHP", 1.25, 2.0, 98.0) {}
        dialog.show(activity.supportFragmentManager, "sell")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        assertEquals("PHP 12.50", view.findViewById<TextView>(R.id.rateTXT).text.toString())
        assertEquals("PHP 98.00", view.findViewById<TextView>(R.id.receivingAmountTXT).text.toString())

        val failure = runCatching { view.findViewById<TextView>(R.id.continueBTN).performClick() }.exceptionOrNull()
        assertTrue("$failure", failure?.stackTrace?.any { it.className.endsWith("EncashmentData\$Companion") } == true)
    }

    // A rotation while the summary is open: the system remakes it from saved state; it has lost its bank, amounts and callback
    // and closes.
    @Test
    fun theSummaryClosesWhenItsScreenIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ExchangeToCashDialog.newInstance(BankDataModel(id = 3L, bankName = "Banco Uno"), "100", "PHP", 1.25, 2.0, 98.0) {}
            .show(controller.get().supportFragmentManager, ExchangeToCashDialog.tag())
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(ExchangeToCashDialog.tag()))

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(ExchangeToCashDialog.tag()))
    }
}
