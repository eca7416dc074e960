package o

import android.widget.TextView
import com.belsarel.lib.util.credit.CreditCardView
import com.belsarel.service.storage.model.CardDataModel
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
// as it loads, at PaymentCardViewModel's hidden parameter lookup. A card of the list opens its details (CardDetailsFragment),
// which show the masked number and the holder on the card view and stop at the hidden lookup of the postcode countries.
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

    @Test
    fun aCardOpensItsDetailsWhichStopAtTheLookup() {
        val cards = Robolectric.buildActivity(CardsActivity::class.java).create().start().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = cards.supportFragmentManager.fragments.filterIsInstance<CardsAllFragment>().single()
        list.onCardClick(CardDataModel(id = "pm_1", name = "Maria Santos", brand = "visa", last4 = "4242"))
        val intent = shadowOf(cards).nextStartedActivity
        assertEquals(CardsActivity.Screen.DETAILS.name, intent.getStringExtra(CardsActivity.EXTRA_SCREEN))

        val details = Robolectric.buildActivity(CardsActivity::class.java, intent)
        val stop = runCatching { details.setup() }.exceptionOrNull()
        val lookup = generateSequence(stop) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$stop", lookup != null && lookup.stackTrace.any { it.className.startsWith("o.CardDetailsFragment") })
        val card = details.get().findViewById<CreditCardView>(R.id.creditCardView)
        assertEquals("XXXX XXXX XXXX 4242", card.findViewById<TextView>(R.id.front_card_number).text.toString())
        assertEquals("Maria Santos", card.findViewById<TextView>(R.id.front_card_holder_name).text.toString())
    }
}
