package o

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Ultra-rate info, and sending an ultra rate without enough gems: the dialog offers to buy gems, or only acknowledges.
@RunWith(RobolectricTestRunner::class)
class InsufficientBalanceDialogTest {

    private fun open(buy: Boolean, onBuy: () -> Unit): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        InsufficientBalanceDialogFragment.show(activity.supportFragmentManager, buy, object : InsufficientBalanceDialogFragment.BuyListener {
            override fun onBuy() = onBuy()
        })
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun FragmentActivity.dialogView(): View =
        (supportFragmentManager.fragments.single() as InsufficientBalanceDialogFragment).requireView()

    // The same dialog in its two modes: buying offered (cancel shown, OK buys), or only acknowledged (no cancel, OK buys nothing).
    @Test
    fun buyModeGoesToBuyingGemsAndPlainModeOnlyAcknowledges() {
        for (buy in listOf(true, false)) {
            var bought = 0
            val activity = open(buy = buy) { bought++ }
            val view = activity.dialogView()
            assertEquals(if (buy) View.VISIBLE else View.GONE, view.findViewById<TextView>(R.id.cancelTextView).visibility)
            view.findViewById<TextView>(R.id.okTextView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(if (buy) 1 else 0, bought)
            assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        }
    }

    @Test
    fun infoShowsItsMessageAndClosesOnlyByItsIcon() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UltraRateInfoDialog.show(activity.supportFragmentManager, "Ultra rates send gems with your rating")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as UltraRateInfoDialog
        assertEquals("Ultra rates send gems with your rating", dialog.requireView().findViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(false, dialog.isCancelable)
        dialog.requireView().findViewById<ImageView>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
