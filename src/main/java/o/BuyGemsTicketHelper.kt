/*
 * Files a support ticket for a GEM purchase through the Zendesk request provider. submitPurchase
 * runs inside SupportManager.perform: when a screenshot is given, it uploads the screenshot first
 * and TicketTextCallback passes the resulting token to createTicket; otherwise it calls
 * createTicket directly. createTicket builds tags, a subject, a user-id custom field and either an
 * attachment or a text description. It then reports the new request id, or null on failure,
 * through the optional complete callback.
 */
package o

import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.io.File
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.Request
import zendesk.support.Support

class BuyGemsTicketHelper {
    /**
     * The SupportManager instance is not fetched until supportManager() is first called, and the
     * same instance is reused after that.
     */
    private val lazySupportManager = lazy {
        SupportManager.getInstance()
    }

    private fun supportManager(): SupportManager {
        return lazySupportManager.value
    }

    /**
     * account is the purchase amount. complete receives the created ticket id, or null if the
     * ticket could not be created.
     */
    fun submitPurchase(account: Double, buyGemsPaymentOptions: BuyGemsPaymentOptions, screenShot: File?, complete: ((String?) -> Unit)?) {
        supportManager().perform {
            if (screenShot != null) {
                // The uploaded attachment token is passed on to the ticket
                supportManager().uploadAttachment(screenShot, complete = TicketTextCallback(this, account, buyGemsPaymentOptions, complete))
            } else {
                createTicket(account, buyGemsPaymentOptions, complete = complete)
            }
        }
    }

    /**
     * An empty attachmentToken means nothing was uploaded, so the ticket gets the full text
     * description instead of the proof-of-payment placeholder.
     */
    internal fun createTicket(account: Double, buyGemsPaymentOptions: BuyGemsPaymentOptions, attachmentToken: String = "", complete: ((String?) -> Unit)? = null) {
        val tags = arrayListOf<String>()

        tags.addAll(supportManager().defaultTags())
        tags.add("")
        tags.add("wallet")
        // Every ticket is tagged with the selected payment option's code.
        tags.add(buyGemsPaymentOptions.code.toString())

        val createRequest = CreateRequest()
        createRequest.subject = buildSubject(account, buyGemsPaymentOptions)
        createRequest.tags = tags
        // Links the ticket to the current user's id through the custom field id that
        // SupportManager supplies.
        createRequest.customFields = listOf(CustomField(SupportManager.userIdFieldId().toLong(), UserSession().currentUser().id.toLong()))

        if (attachmentToken.isNotEmpty()) {
            createRequest.description = "[Proof of payment]"
            createRequest.attachments = listOf(attachmentToken)
        } else {
            createRequest.description = buildDescription(account, buyGemsPaymentOptions)
        }

        // If the provider or its request provider is null, no request is sent and complete is
        // never invoked.
        Support.INSTANCE.provider()?.requestProvider()?.createRequest(createRequest, object : ZendeskCallback<Request>() {
            override fun onSuccess(request: Request?) {
                // A successful call that returns no request body is reported to complete as null,
                // the same as an error.
                if (request != null) {
                    complete?.invoke(request.id)
                } else {
                    complete?.invoke(null)
                }
            }

            override fun onError(errorResponse: ErrorResponse?) {
                complete?.invoke(null)
            }
        })
    }

    private fun buildSubject(account: Double, buyGemsPaymentOptions: BuyGemsPaymentOptions): String {
        val gemValue = "${AmountFormatter.format(account)}"
        // The bonus is a fixed 5%: an account of 200.0 gives a bonus of 10.0 and shows 210.0 GEMs
        // to receive, both formatted by AmountFormatter.
        val gemBonus = account * 0.05
        val totalGemValue = AmountFormatter.format(account + gemBonus)
        val bonusName = buyGemsPaymentOptions.name

        return "Buy GEMs [worth ${gemValue}$bonusName][+5.0% bonus, $totalGemValue GEMs to receive]"
    }

    /**
     * The ticket number is appended only when ticketId is non-empty; createTicket calls this
     * without one.
     */
    fun buildDescription(account: Double, buyGemsPaymentOptions: BuyGemsPaymentOptions, ticketId: String = ""): String {
        val message = "I want to buy \u20b1${AmountFormatter.format(account)} worth of GEMs via ${buyGemsPaymentOptions.name}."

        return if (ticketId.isNotEmpty()) {
            message + " Ticket #${ticketId}"
        } else {
            message
        }
    }

}
