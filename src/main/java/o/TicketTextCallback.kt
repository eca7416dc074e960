/*
 * Receives the result of a screenshot upload and forwards it to BuyGemsTicketHelper.createTicket,
 * attaching the token when there is one.
 */
package o

import com.belsarel.android.wallet.model.BuyGemsPaymentOptions

internal class TicketTextCallback(
        private val helper: BuyGemsTicketHelper,
        private val account: Double,
        private val buyGemsPaymentOptions: BuyGemsPaymentOptions,
        private val complete: ((String?) -> Unit)?): (String?) -> Unit {

    override fun invoke(p1: String?) {
        // A null or empty token falls back to a ticket with no attachment and the text
        // description.
        if (p1 == null || p1.isEmpty()) {
            helper.createTicket(account, buyGemsPaymentOptions, complete = complete)
            return
        }

        helper.createTicket(account, buyGemsPaymentOptions, p1, complete)
    }
}
