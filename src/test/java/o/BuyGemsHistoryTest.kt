package o

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.WalletActivitiesActivity
import app.WalletActivity
import com.belsarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The buy-gem history: the wallet's Activities open its screen, which stops at its start-up lookup; the history tab itself
// asks the wallet service for the first page, which stops at WalletRemoteDataSource's hidden base URL.
@RunWith(RobolectricTestRunner::class)
class BuyGemsHistoryTest {

    @Test
    fun openingTheHistoryStopsAtTheWalletDataSource() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val failure = runCatching {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, BuyGemsHistoryFragment()).commitNow()
        }.exceptionOrNull()
        assertTrue("$failure", generateSequence(failure) { it.cause }.any { it is HiddenLookupException })
    }

    @Test
    fun theWalletsActivitiesOpenTheHistoryScreenWhichStopsAtItsLookup() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.findViewById<TextView>(R.id.walletActivitiesButton).performClick()
        val opened = shadowOf(wallet).nextStartedActivityForResult
        assertEquals(333, opened.requestCode)
        assertTrue(wallet.packageManager.queryIntentActivities(opened.intent, 0).any { it.activityInfo.name == WalletActivitiesActivity::class.java.name })

        val failure = runCatching { Robolectric.buildActivity(WalletActivitiesActivity::class.java, opened.intent).setup() }.exceptionOrNull()
        assertTrue("$failure", generateSequence(failure) { it.cause }.any { it is HiddenLookupException })
    }
}
