package o

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.AppSettingsCache
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.core_lib.model.User
import common.AriaChat
import java.io.File

// The buy-gem flow (o.BuyGemManager) under the names it uses: its dialogs and screens are the buy-gem ones.

typealias PaymentOptionsActivity = BuyGemPaymentOptionActivity
typealias DigitalPaymentOptionsActivity = BuyGemPaymentOptionActivity

object AppSettingsManager {
    /** The app settings the splash cached (null before they load). */
    fun getAppSettingsV2(): AppSettingsV2Data? = AppSettingsCache.load()
}

/** The kept gem record and the buy-gem ticket last followed up (PreferenceCache's LastFollowTicket). */
typealias WalletPreferences = PreferenceCache

fun PreferenceCache.getFollowUpTicketId(): String? = getLastFollowTicket()

fun PreferenceCache.setFollowUpTicketId(ticketId: String) = setLastFollowTicket(ticketId)

fun LoadingDialog.Companion.showWithCancelable(context: Context?, message: CharSequence?, cancelable: Boolean) = show(context, message, cancelable)

/** The gem amount to buy; the fee handed on is the bonus the kept bonus rate gives it. */
class BuyGemAmountDialog : DialogFragment() {
    interface Listener {
        fun onAmountConfirmed(amount: Double, fee: Double)
        fun onCancel()
    }

    private var amount = 0.0
    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            if (amount > 0) setText(AmountFormatter.format(amount).replace(",", ""))
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.wallet_buy_gem_amount_title)
            .setView(input)
            .setPositiveButton(R.string.wallet_buy_gem_continue) { _, _ ->
                val value = input.text.toString().toDoubleOrNull() ?: 0.0
                listener?.onAmountConfirmed(value, value * (PreferenceCache().getGem().bonusGemRate ?: 0.0))
            }
            .setNegativeButton(R.string.wallet_cancel) { _, _ -> listener?.onCancel() }
            .create()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, amount: Double, listener: Listener) = BuyGemAmountDialog().also {
            it.amount = amount
            it.listener = listener
        }.show(fragmentManager, BuyGemAmountDialog::class.java.name)
    }
}

/** Buying gems, before the amount: Continue goes on, the close button ends it. */
object BuyGemsDialog {
    interface Listener {
        fun onClose()
        fun onContinue()
    }

    fun newInstance(listener: Listener): ConfirmationDialog = ConfirmationDialog.newInstance().apply {
        setTitle(AppContextHolder.getContext()?.getString(R.string.wallet_buy_gem_amount_title).orEmpty())
        setPositiveText(AppContextHolder.getContext()?.getString(R.string.wallet_buy_gem_continue).orEmpty())
        setOnPositiveClick { listener.onContinue() }
        setOnClose { listener.onClose() }
    }

    fun dialogTag(): String = BuyGemsDialog::class.java.name
}

object WalletActivationDialog {
    fun show(activity: Activity) = app.WalletActivationFlow.start(activity)

    /** From a screen's context (o.WalletGate's call). */
    fun show(context: Context) = show(context as Activity)
}

/** The first payment screen (flow 1): the payment options, the other (agent) options, or back. */
object PaymentFlowDialog {
    interface Listener {
        fun onPaymentOptionsClicked()
        fun onOtherOptionsClicked()
        fun onBackClicked()
    }

    fun show(fragmentManager: FragmentManager, listener: Listener) =
        app.BuyGemOptionDialog.show(fragmentManager, object : app.BuyGemOptionDialog.OptionSelectionListener {
            override fun onExit() = listener.onBackClicked()
            override fun onBuyViaCreditCard() = listener.onPaymentOptionsClicked()
            override fun onBuyViaChat() = listener.onOtherOptionsClicked()
        })
}

/** The payment methods (flows 2 and 3): card, e-payment, PayPal, onsite (an agent), or back. */
object PaymentMethodDialog {
    interface Listener {
        fun onStripeClicked()
        fun onDigitalPaymentClicked()
        fun onPaypalClicked()
        fun onOnsiteClicked()
        fun onBackClicked()
    }

    fun show(fragmentManager: FragmentManager, listener: Listener) =
        BuyGemOptionV2Dialog.newInstance(fragmentManager, object : BuyGemOptionV2Dialog.OnOptionSelectedListener {
            override fun onExitClicked() = listener.onBackClicked()
            override fun onCreditCardClicked() = listener.onStripeClicked()
            override fun onEPaymentClicked() = listener.onDigitalPaymentClicked()
            override fun onPaypalClicked() = listener.onPaypalClicked()
            override fun onChatClicked() = listener.onOnsiteClicked()
        })
}

/** The agents' payment options (app.PaymentOptionViaChatDialog); closing it goes back. */
object OnsitePaymentDialog {
    interface Listener {
        fun onOtherOptionsClicked()
        fun onPaymentOptionSelected(data: BuyGemsPaymentOptions)
        fun onBackClicked()
    }

    fun show(fragmentManager: FragmentManager, listener: Listener) =
        app.PaymentOptionViaChatDialog.showDialog(fragmentManager, object : app.PaymentOptionViaChatDialog.OptionSelectionListener {
            override fun onOptionSelected(data: BuyGemsPaymentOptions) = listener.onPaymentOptionSelected(data)
            override fun onCancelled() = listener.onBackClicked()
        })
}

object OtherPaymentOptionsDialog {
    interface Listener {
        fun onPaymentOptionSelected(data: BuyGemsPaymentOptions)
        fun onBackClicked()
    }

    fun show(fragmentManager: FragmentManager, listener: Listener) =
        app.PaymentOptionViaChatDialog.showDialog(fragmentManager, object : app.PaymentOptionViaChatDialog.OptionSelectionListener {
            override fun onOptionSelected(data: BuyGemsPaymentOptions) = listener.onPaymentOptionSelected(data)
            override fun onCancelled() = listener.onBackClicked()
        })
}

/** A proof of payment for an e-wallet option (app.EWalletConfirmationDialog). */
object EWalletProofDialog {
    interface Listener {
        fun onFileSelected(file: File)
        fun onCancel()
    }

    fun show(fragmentManager: FragmentManager, option: BuyGemsPaymentOptions, listener: Listener) =
        app.EWalletConfirmationDialog.show(fragmentManager, option, object : app.EWalletConfirmationDialog.ConfirmationListener {
            override fun onConfirm(file: File) = listener.onFileSelected(file)
            override fun onCancel() = listener.onCancel()
        })
}

/** A proof of payment for a bank deposit (o.BankDepositDialog). */
object BankDepositProofDialog {
    interface Listener {
        fun onFileSelected(file: File)
        fun onCancel()
    }

    fun show(fragmentManager: FragmentManager, option: BuyGemsPaymentOptions, listener: Listener) =
        BankDepositDialog.show(fragmentManager, option, object : BankDepositDialog.ConfirmationListener {
            override fun onConfirm(screenshot: File) = listener.onFileSelected(screenshot)
            override fun onCancel() = listener.onCancel()
        })
}

/** A proof of payment for a remittance (app.RemittanceConfirmationDialog). */
object RemittanceProofDialog {
    interface Listener {
        fun onFileSelected(file: File)
        fun onCancel()
    }

    fun show(fragmentManager: FragmentManager, option: BuyGemsPaymentOptions, listener: Listener) =
        app.RemittanceConfirmationDialog.show(fragmentManager, option, object : app.RemittanceConfirmationDialog.ConfirmationListener {
            override fun onCancelled() = listener.onCancel()
            override fun onConfirmed(screenshot: File) = listener.onFileSelected(screenshot)
        })
}

/** An e-payment's page (o.PaymentDialogs); a submitted payment reports whether it is to be checked again. */
object DigitalPaymentDialog {
    interface Callback {
        fun onPaymentSuccess(paymentId: String, isEpayment: Boolean)
        fun onCancel()
    }

    fun show(fragmentManager: FragmentManager, url: String, isESettleEnabled: Boolean = false, callback: Callback) =
        PaymentDialogs.show(fragmentManager, url, null, object : PaymentDialogs.Callback {
            override fun onConfirmed(paymentId: String, inquireAndUpdate: Boolean) = callback.onPaymentSuccess(paymentId, inquireAndUpdate)
            override fun onCancelled() = callback.onCancel()
        })
}

/** The card payment (o.BuyGemViaStripeDialog): the amount and its bonus charged to a saved card. */
class StripePaymentDialog private constructor() {
    interface Listener {
        fun onPaymentSuccess(transactionId: String)
        fun onCancel()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, amount: Double, fee: Double, listener: Listener) =
            BuyGemViaStripeDialog.newInstance(amount, fee, object : BuyGemViaStripeDialog.Callback {
                override fun onCancel() = listener.onCancel()
                override fun onSuccess() = listener.onPaymentSuccess("")
            }).show(fragmentManager, BuyGemViaStripeDialog.TAG)
    }
}

/**
 * The PayPal payment. Its page (a PaypalDialogFragment) is not implemented, and PayPal is a billing service that can't be had:
 * it answers unpaid, so the listener hears a cancel.
 */
class PaypalPaymentDialog private constructor() {
    interface Listener {
        fun onPaymentSuccess(paymentId: String)
        fun onCancel()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, amount: Double, fee: Double, callback: Listener) = callback.onCancel()
    }
}

object BuyGemHistoryActivity {
    fun start(context: Context) = app.WalletActivitiesActivity.start(context)
}

/** A buy-gem order's details (app.BuyGemHistoryDetailActivity), by its transaction or its ticket. */
object BuyGemDetailsActivity {
    fun start(context: Context, transactionId: String = "", ticketId: String = "", forceUpdate: Boolean = false) =
        app.BuyGemHistoryDetailActivity.start(context, transactionId, ticketId, forceUpdate)
}

/** The order of a support ticket. */
object TicketActivity {
    fun start(activity: Activity, ticketId: String) = app.BuyGemHistoryDetailActivity.start(activity, ticketId = ticketId)
}

/** The buy-gem tickets (o.BuyGemsTicketHelper, through the support desk). */
class BuyGemTicketHelper {
    private val helper = BuyGemsTicketHelper()

    fun createTicket(amount: Double, option: BuyGemsPaymentOptions, file: File?, complete: (String?) -> Unit) =
        helper.submitPurchase(amount, option, file, complete)

    fun buildTitle(amount: Double, option: BuyGemsPaymentOptions, ticketNumber: String) = helper.buildDescription(amount, option, ticketNumber)
}

/** The wallet's support chat ("Aria", common.AriaChat): a chat opens on a channel with a first message and topics. */
class ChatManager private constructor() {
    enum class Channel { WALLET }

    enum class Topic(val tag: String) { WALLET("wallet"), PRESTIGE("prestige") }

    fun openChat(context: Context, title: String = "", channel: Channel, topics: List<String> = emptyList(), callback: () -> Unit) =
        AriaChat.getInstance().startChat(context, title, AriaChat.Module.valueOf(channel.name), topics, callback)

    /** Sends [text] (with [file]) on the chat of ticket [ticketId]. */
    fun sendMessage(ticketId: String?, text: String, file: File?, callback: (Boolean) -> Unit) =
        callback(ticketId != null && AriaChat.getInstance().send(ticketId, text, file))

    companion object {
        private val instance = ChatManager()

        fun getInstance() = instance
    }
}

/** The signed-in user (as UserSession.getUser). */
fun UserSession.currentUser(): User = UserSession.getUser()

/** The support desk (the Zendesk Support stand-in) the wallet's tickets go to. */
class SupportManager private constructor() {
    /** Runs [block] once the desk knows the signed-in user (the stand-in needs no sign-in). */
    fun perform(block: () -> Unit) = block()

    /** Uploads [file]; [complete] gets the upload's token (null when it failed). */
    fun uploadAttachment(file: File, complete: (String?) -> Unit) =
        zendesk.support.Support.INSTANCE.provider().uploadProvider().uploadAttachment(file.name, file, complete)

    /** The tags every ticket from the app carries. */
    fun defaultTags(): List<String> = listOf("android")

    companion object {
        private val instance = SupportManager()

        fun getInstance() = instance

        /** The desk's custom field that holds the user's id. */
        fun userIdFieldId(): Int = zendesk.support.Support.USER_ID_FIELD
    }
}

/** The external buy-gem entry's base screen. */
typealias HiddenCameraActivity = BaseActivity

/** The external buy-gem entry's flow: the buy-gem manager on [activity], from its buy-gems dialog; a created ticket or a dismissal ends it. */
class ExternalBuyGemPresenter(activity: androidx.appcompat.app.AppCompatActivity) {
    interface Listener {
        fun onTicketSelected(ticketId: String)
        fun onDismissed()
    }

    private val manager = BuyGemManager(activity)

    fun bind(listener: Listener) = manager.setListener(object : BuyGemManager.Listener {
        override fun onDismiss() = listener.onDismissed()
        override fun onTicketCreated(ticketId: String) = listener.onTicketSelected(ticketId)
    })

    fun show(onClose: () -> Unit) = manager.showBuyGemsDialog(onDismiss = onClose)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) =
        manager.onActivityResult(requestCode, resultCode, data)

    fun release() = manager.clear()
}

// The amount dialog o.BuyGemDialog under the names it uses.

/** The kept gem record. */
typealias LocalStorage = PreferenceCache

object TextWatcherHelper {
    fun afterTextChanged(editText: EditText, block: (android.text.Editable?) -> Unit) = editText.doAfterTextChanged(block)
}

object NumberParser {
    /** A typed or shown amount as a plain number: "1,250.50 " reads "1250.50". */
    fun normalize(value: String): String = value.replace(",", "").trim()
}

/** The gem agreement link: the portal's terms of use in the web dialog. */
class AgreementClickListener(private val fragment: androidx.fragment.app.Fragment) : () -> Unit {
    override fun invoke() =
        WebViewDialog.newInstance("https://www.portal.example/terms-of-use").show(fragment.childFragmentManager, WebViewDialog.TAG)
}

/** The checkout of an amount and its bonus: the card payment (o.BuyGemViaStripeDialog). */
object GemCheckoutDialog {
    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    fun newInstance(amount: Double, tax: Double, callback: Callback): BuyGemViaStripeDialog =
        BuyGemViaStripeDialog.newInstance(amount, tax, object : BuyGemViaStripeDialog.Callback {
            override fun onCancel() = callback.onFailure()
            override fun onSuccess() = callback.onSuccess()
        })

    fun getTag(): String = BuyGemViaStripeDialog.TAG
}

/** The digital receipt's support link: the order's wallet chat (o.BuyGemManager's follow-up). */
class DigitalReceiptPresenter(context: Context) {
    private val manager = BuyGemManager(context)

    fun contactSupport(history: com.belsarel.android.wallet.model.BuyGemsHistory) = manager.onPaymentCompleted(history)

    fun release() = manager.clear()
}
