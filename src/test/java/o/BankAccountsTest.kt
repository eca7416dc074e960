package o

import android.widget.TextView
import app.WalletActivity
import com.belsarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The bank account list: the wallet screen's Bank account opens ManageBankAccountActivity, whose list
// (BankAccountFragment) stops as it loads, at EncashmentViewModel's hidden parameter lookup.
@RunWith(RobolectricTestRunner::class)
class BankAccountsTest {

    @Test
    fun walletOpensTheListWhichStopsAtTheLookup() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.findViewById<TextView>(R.id.bankAccountsButton).performClick()
        val intent = shadowOf(wallet).nextStartedActivity
        assertEquals(ManageBankAccountActivity::class.java.name, intent.component!!.className)

        val stop = runCatching { Robolectric.buildActivity(ManageBankAccountActivity::class.java, intent).setup() }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { it is HiddenLookupException })
    }
}
