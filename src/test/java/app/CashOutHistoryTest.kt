package app

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import o.HiddenLookupException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Cash-outs: the history screen (EncashmentHistoryActivity) stops at its attachBaseContext lookup; its rows
// (o.TransactionHistoryViewHolder) offer cancel only on a pending cash-out and hand that one to the screen.
@RunWith(RobolectricTestRunner::class)
class CashOutHistoryTest {

    @Test
    fun historyStopsAndOnlyAPendingRowCanBeCancelled() {
        val stop = runCatching { Robolectric.buildActivity(EncashmentHistoryActivity::class.java).setup() }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { it is HiddenLookupException })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val cancelled = mutableListOf<TransactionHistoryDataModel>()
        val adapter = HistoryAdapter(activity, object : EncashmentHistoryContract {
            override fun openDetail(history: TransactionHistoryDataModel) {}
            override fun onCancelClick(history: TransactionHistoryDataModel) { cancelled += history }
        })
        val pending = TransactionHistoryDataModel(id = 7L, value = 100.0, finalAmount = 1.8, currency = "USD",
            transactionNumber = "EN-1234567890-1", encashmentStatus = "pending", createDate = "2026-12-10T08:00:00Z")
        adapter.setItems(listOf(pending, pending.copy(id = 8L, encashmentStatus = "completed", balance = 400.0)))
        val rows = (0..1).map { i -> adapter.onCreateViewHolder(FrameLayout(activity), 0).also { adapter.onBindViewHolder(it, i) }.itemView }

        assertEquals("USD 1.80", rows[0].findViewById<TextView>(R.id.tv_converted_value).text.toString())
        assertEquals("EN123456-1", rows[0].findViewById<TextView>(R.id.referenceTXT).text.toString())
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.cancelBTN).visibility)
        assertEquals("400.00", rows[1].findViewById<TextView>(R.id.balanceTXT).text.toString())
        rows[0].findViewById<View>(R.id.cancelBTN).performClick()
        assertEquals(listOf(7L), cancelled.map { it.id })
    }
}
