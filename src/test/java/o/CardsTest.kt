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

// The saved cards: the wallet screen's My card opens CardsActivity on all cards (CardsAllFragment), whose list stops
// as it loads, at PaymentCardViewModel's hidden parameter lookup.
@RunWith(RobolectricTestRunner::class)
class CardsTest {

    @Test
    fun walletOpensTheCardListWhichStopsAtTheLookup() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.findViewById<TextView>(R.id.cardsButton).performClick()
        val intent = shadowOf(wallet).nextStartedActivity
        assertEquals(CardsActivity::class.java.name, intent.component!!.className)
        assertEquals(CardsActivity.Screen.ALL_CARD.name, intent.getStringExtra(CardsActivity.EXTRA_SCREEN))

        val stop = runCatching { Robolectric.buildActivity(CardsActivity::class.java, intent).setup() }.exceptionOrNull()
        val lookup = generateSequence(stop) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$stop", lookup != null && lookup.stackTrace.any { it.className.startsWith("o.PaymentCardViewModel") })
    }
}
