package o

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The buy-gem history (the wallet activities' tab): opening it asks the wallet service for the first page, which stops at
// WalletRemoteDataSource's hidden base URL.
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
}
