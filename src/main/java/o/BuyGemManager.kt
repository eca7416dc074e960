/*
 * Runs the in-app purchase of GEMs as a chain of dialogs and activities shown on a host
 * AppCompatActivity. start reads remote settings and asks for an amount and fee, then
 * showPaymentFlow branches on the flow version into payment-method dialogs, proof-of-payment
 * screens, or card and PayPal dialogs. Manual options end in the five-argument uploadProof, which
 * creates a support ticket, then a wallet transaction, then opens its details screen. Amount, fee,
 * chosen option and flow version are fields shared by all these callbacks, so each step reads what
 * the last amount dialog stored. The host must forward activity results to onActivityResult and
 * call clear when it goes away.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemHistoryStatus
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemPaymentType
import com.belsarel.android.wallet.model.BuyGemsEPlaymentTransactionSnapshot
import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionReq
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The context is cast to AppCompatActivity lazily, on the first dialog or activity start, so a
 * plain Context fails only when the flow first needs a fragment manager.
 */
class BuyGemManager(private val context: Context) {

    /**
     * Set only when the amount dialog confirms. It is passed unchanged to the option screens and
     * to the card and PayPal dialogs.
     */
    private var ticketFee = 0.0
    /**
     * Read by every later step instead of being passed along, so a restart through start
     * overwrites it for any dialog still open.
     */
    private var amount = 0.0
    private var listener: Listener? = null
    /**
     * The last option picked in this flow. start clears it, and the onsite, other-options and
     * activity-result paths set it.
     */
    private var paymentOption: BuyGemsPaymentOptions? = null
    private val activity by lazy { context as AppCompatActivity }
    private val chatManager by lazy { ChatManager.getInstance() }
    private val ticketHelper by lazy { BuyGemTicketHelper() }
    /**
     * Holds the wallet-status and create-transaction subscriptions so that clear can drop them
     * together.
     */
    private val disposables = CompositeDisposable()
    private val walletRepository by lazy { WalletRepository.newInstance() }
    /**
     * 1 selects the PaymentFlowDialog path and 2 or 3 the PaymentMethodDialog path. Any other
     * value makes showPaymentFlow show nothing.
     */
    private var buyGemFlowVersion: Int = 1

    /**
     * onDismiss fires when the amount dialog is cancelled, when an activity result is not OK, or
     * when the server rejects a transaction. onTicketCreated fires only after a transaction is
     * accepted.
     */
    interface Listener {
        fun onDismiss()
        fun onTicketCreated(ticketId: String)
    }

    /**
     * Entry point of a new purchase. The given amount only seeds the amount dialog, and the
     * confirmed value replaces it.
     */
    fun start(amount: Double) {
        // Without cached settings the call returns silently, with no dialog and no listener
        // callback.
        val settings = AppSettingsManager.getAppSettingsV2() ?: return
        // The version is stored before the allow check, so the back and cancel routes taken later
        // follow the latest settings even when buying is disabled.
        buyGemFlowVersion = settings.buyGemFlowVersion ?: 1
        if (settings.allowWalletBuyGem == true) {
            this.amount = amount
            // Clears any option left from an earlier run so that it cannot leak into this
            // purchase.
            resetPaymentOption()
            AnalyticsLogger.logEvent("Wallet", "Buy Gem")
            BuyGemAmountDialog.show(
                fragmentManager(),
                amount,
                object : BuyGemAmountDialog.Listener {
                    // The dialog may return an amount other than the seed. Both values are stored
                    // before the payment flow reads them.
                    override fun onAmountConfirmed(amount: Double, fee: Double) {
                        this@BuyGemManager.amount = amount
                        ticketFee = fee
                        showPaymentFlow()
                    }

                    override fun onCancel() {
                        // A cancelled amount dialog ends the flow through the listener, not
                        // through a local dismiss.
                        notifyDismiss()
                    }
                })
        } else {
            // Any value other than true, including null, counts as disabled.
            showMaintenanceDialog()
        }
    }

    private fun showMaintenanceDialog(){
        MessageDialog.newInstance(
            title = "Buy GEMs",
            message = "Buy GEMs is under maintenance"
        ).show(
            fragmentManager(),
            MessageDialog.dialogTag()
        )
    }

    /**
     * Answers whether the wallet is activated. A cached true answers at once without a loading
     * dialog. Otherwise it asks the server, and any error or missing data answers false.
     */
    private fun checkWalletActivated(callback: ((Boolean) -> Unit)?) {
        val gem = WalletPreferences().getGem()
        if(gem.isWalletActivated == true) {
            callback?.invoke(true)
        } else {
            LoadingDialog.show(context, context.getString(R.string.loading_verifying_label))
            walletRepository.getGemsV2()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { _ ->
                        callback?.invoke(false)
                        LoadingDialog.dismiss()
                    },
                    onSuccess = { response ->
                        val data = response.body()?.data
                        when {
                            data != null -> {
                                // A null flag from the server counts as not activated.
                                val isActivated = data.isWalletActivated == true
                                callback?.invoke(isActivated)
                                // The answer is saved into the cached gem, so a later true lets
                                // the next call skip the network.
                                gem.isWalletActivated = isActivated
                                WalletPreferences().saveGem(gem)
                                when {
                                    isActivated -> {
                                    }
                                    else -> {
                                        // Shows the activation prompt only while the host is
                                        // alive, because a dialog on a finishing activity would
                                        // fail.
                                        if(!activity.isFinishing) {
                                            WalletActivationDialog.show(activity)
                                        }
                                    }
                                }
                            }
                            else -> callback?.invoke(false)
                        }
                        LoadingDialog.dismiss()
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Opens the payment flow of a buy-gem history entry according to its payment option type.
     */
    fun onHistoryClicked(
        buyGemsHistory: BuyGemsHistory,
        isESettleEnabled: Boolean = false,
        callBack: (Boolean) -> Unit = {}
    ) {
        // Only the e-wallet, bank deposit, remittance and e-payment types do anything. Any other
        // type, or a null option, is ignored, and callBack is then never invoked.
        when (buyGemsHistory.paymentOption?.type) {
            BuyGemPaymentOptionType.E_WALLET.value -> {
                // For an existing entry the proof goes to the entry's own ticket, and no new
                // ticket or transaction is created.
                uploadEWalletProof(buyGemsHistory.ticketId, buyGemsHistory.paymentOption)
            }
            BuyGemPaymentOptionType.BANK_DEPOSIT.value -> {
                uploadBankDepositProof(buyGemsHistory.ticketId, buyGemsHistory.paymentOption)
            }
            BuyGemPaymentOptionType.REMITTANCE.value -> {
                uploadRemittanceProof(buyGemsHistory.ticketId, buyGemsHistory.paymentOption)
            }
            BuyGemPaymentOptionType.EPLAYMENT.value -> {
                // The history entry's id, not its ticketId, is what reaches openEPlayment as the
                // ticket id.
                openEPlayment(
                    buyGemsHistory.id,
                    buyGemsHistory.eplaymentTransactionSnapshot,
                    isESettleEnabled
                ) { callBack(it) }
            }
        }
    }

    /**
     * Only one listener is held, so a second call replaces the first.
     */
    fun setListener(listener: Listener) {
        this@BuyGemManager.listener = listener
    }

    private fun uploadEWalletProof(
        ticketId: String?,
        paymentOption: BuyGemsPaymentOptions?
    ) {
        // Without a ticket to attach to or an option to display, no dialog is shown. An empty
        // ticket id counts as missing.
        if (ticketId.isNullOrEmpty() || paymentOption == null) {
            return
        }
        EWalletProofDialog.show(
            fragmentManager(),
            paymentOption,
            object : EWalletProofDialog.Listener {
                override fun onFileSelected(file: File) {
                    // Sends the picked file as a chat message on the existing ticket.
                    uploadProof(ticketId, file)
                }

                // Cancelling here just closes the dialog, unlike the new-purchase proof dialogs,
                // which reopen the options screen.
                override fun onCancel() {}
            }
        )
    }

    private fun uploadBankDepositProof(
        ticketId: String?,
        paymentOption: BuyGemsPaymentOptions?
    ) {
        if (ticketId.isNullOrEmpty() || paymentOption == null) {
            return
        }
        BankDepositProofDialog.show(
            fragmentManager(),
            paymentOption,
            object : BankDepositProofDialog.Listener {
                override fun onFileSelected(file: File) {
                    uploadProof(ticketId, file)
                }

                override fun onCancel() {}
            }
        )
    }

    private fun uploadRemittanceProof(
        ticketId: String?,
        paymentOption: BuyGemsPaymentOptions?
    ) {
        if (ticketId.isNullOrEmpty() || paymentOption == null) {
            return
        }
        RemittanceProofDialog.show(
            fragmentManager(),
            paymentOption,
            object : RemittanceProofDialog.Listener {
                override fun onFileSelected(file: File) {
                    uploadProof(ticketId, file)
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * Shows the hosted payment page only when the snapshot has a non-empty URL and the DIGITAL
     * payment type. Any other snapshot falls back to the ticket screen, and a null snapshot does
     * nothing.
     */
    private fun openEPlayment(
        ticketId: String?,
        digitalPaymentSnapshot: BuyGemsEPlaymentTransactionSnapshot?,
        isESettleEnabled: Boolean,
        callback: (Boolean) -> Unit
    ) {
        digitalPaymentSnapshot ?: return
        when {
            ((digitalPaymentSnapshot.digitalPaymentUrl.isNullOrEmpty().not()) &&
                    digitalPaymentSnapshot.paymentType == BuyGemPaymentType.DIGITAL.value) -> {
                DigitalPaymentDialog.show(
                    fragmentManager(),
                    digitalPaymentSnapshot.digitalPaymentUrl ?: return,
                    isESettleEnabled = isESettleEnabled,
                    callback = object : DigitalPaymentDialog.Callback {
                        // The caller receives the dialog's isEpayment flag, not a plain success
                        // flag, and receives false on cancel.
                        override fun onPaymentSuccess(paymentId: String, isEpayment: Boolean) {
                            callback.invoke(isEpayment)
                        }

                        override fun onCancel() {
                            callback.invoke(false)
                        }
                    })
            }
            else -> {
                // With no ticket id the fallback opens nothing.
                ticketId?.let {
                    TicketActivity.start(activity, it)
                }
            }
        }
    }

    /**
     * Request code 300 comes from PaymentOptionsActivity and 301 from
     * DigitalPaymentOptionsActivity. Any non-OK result dismisses whatever the request code, and OK
     * results with other codes are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode == Activity.RESULT_OK) {
            true -> {
                when (requestCode) {
                    300 -> {
                        onPaymentResult(resultCode, data)
                    }
                    301 -> onDigitalPaymentResult(resultCode, data)
                }
            }
            else -> notifyDismiss()
        }
    }

    private fun resetPaymentOption() {
        paymentOption = null
    }

    /**
     * Gate before start that needs an activated wallet. The amount default of 0.0 is passed
     * straight through to start when the user continues. onDismiss runs only from the dialog's
     * close, not when activation fails.
     */
    fun showBuyGemsDialog(amount: Double = 0.0, onDismiss: (() -> Unit)? = null) {
        checkWalletActivated { isActivated ->
            if (isActivated) {
                BuyGemsDialog.newInstance(
                    object : BuyGemsDialog.Listener {
                        override fun onClose() {
                            onDismiss?.invoke()
                        }

                        override fun onContinue() {
                            start(amount)
                        }
                    }
                ).show(fragmentManager(), BuyGemsDialog.dialogTag())
            } else if (!activity.isFinishing) {
                WalletActivationDialog.show(activity)
            }
        }
    }

    /**
     * The back buttons here call start(amount), which reopens the amount dialog seeded with the
     * last confirmed amount.
     */
    private fun showPaymentFlow() {
        when(buyGemFlowVersion) {
            1 -> {
                PaymentFlowDialog.show(
                    fragmentManager(),
                    object : PaymentFlowDialog.Listener {
                        override fun onPaymentOptionsClicked() {
                            // Version 1 picks manual options in a separate activity, whose result
                            // returns through onActivityResult with code 300.
                            openPaymentOptions()
                        }

                        override fun onOtherOptionsClicked() {
                            showPaymentOptionsDialog()
                        }

                        override fun onBackClicked() {
                            start(amount)
                        }
                    }
                )
            }
            // Versions 2 and 3 share one method picker. Stripe and PayPal open their dialogs
            // directly, and digital options open an activity that returns with code 301.
            2, 3 -> {
                PaymentMethodDialog.show(
                    fragmentManager(),
                    object : PaymentMethodDialog.Listener {
                        override fun onStripeClicked() {
                            onStripe()
                        }

                        override fun onDigitalPaymentClicked() {
                            openDigitalPaymentOptions()
                        }

                        override fun onPaypalClicked() {
                            onPaypal()
                        }

                        override fun onOnsiteClicked() {
                            showOnsitePaymentDialog()
                        }

                        override fun onBackClicked() {
                            start(amount)
                        }
                    }
                )
            }
        }
    }

    /**
     * Onsite picker. Small amounts are routed to a chat instead of creating a ticket.
     */
    private fun showOnsitePaymentDialog() {
        OnsitePaymentDialog.show(
            fragmentManager(),
            object : OnsitePaymentDialog.Listener {
                override fun onOtherOptionsClicked() {
                    showPaymentOptionsDialog()
                }

                override fun onPaymentOptionSelected(data: BuyGemsPaymentOptions) {
                    when {
                        // The cut-off is on the confirmed amount. For example, 120000.0 opens a
                        // wallet chat with the PRESTIGE topic and stores no option, while 500000.0
                        // creates a ticket through onPaymentSelected.
                        amount < 500000.0 -> {
                            LoadingDialog.show(context, "Connecting to Aria")
                            ChatManager.getInstance().openChat(
                                context,
                                channel = ChatManager.Channel.WALLET,
                                topics = listOf(ChatManager.Topic.PRESTIGE.tag),
                                callback = {
                                    LoadingDialog.dismiss()
                                }
                            )
                        }
                        else -> {
                            paymentOption = data
                            onPaymentSelected(data)
                        }
                    }
                }

                // Back redraws the method picker for the current flow version instead of reopening
                // the amount dialog.
                override fun onBackClicked() {
                    showPaymentFlow()
                }
            }
        )
    }

    /**
     * Back from this dialog always goes to the onsite dialog, even when it was opened from the
     * version 1 flow dialog.
     */
    private fun showPaymentOptionsDialog() {
        OtherPaymentOptionsDialog.show(
            fragmentManager(),
            object : OtherPaymentOptionsDialog.Listener {
                override fun onPaymentOptionSelected(data: BuyGemsPaymentOptions) {
                    paymentOption = data
                    onPaymentSelected(data)
                }

                override fun onBackClicked() {
                    showOnsitePaymentDialog()
                }
            }
        )
    }

    /**
     * Creates the ticket and transaction with no file, so the transaction is sent with
     * withProofOfPayment false. When it succeeds, it opens a wallet chat titled from the amount,
     * option and ticket number. When it fails, nothing happens beyond the failure toast from
     * uploadProof.
     */
    private fun onPaymentSelected(data: BuyGemsPaymentOptions) {
        val callback = object : (Boolean, String) -> Unit {
            override fun invoke(isSuccess: Boolean, ticketNumber: String) {
                when (isSuccess) {
                    true -> {
                        LoadingDialog.show(context, "Connecting to Aria")
                        chatManager.openChat(
                            context,
                            ticketHelper.buildTitle(amount, data, ticketNumber),
                            ChatManager.Channel.WALLET,
                            callback = {
                                LoadingDialog.dismiss()
                            }
                        )
                    }
                    else -> {
                    }
                }
            }
        }
        uploadProof(amount, data, "Please wait...", callback = callback)
    }

    /**
     * Chooses how to reopen support for a finished history entry: nothing when the amount or
     * option is missing, a general wallet chat when there is no ticket, or a chat with a follow-up
     * title.
     */
    fun onPaymentCompleted(buyGemsHistory: BuyGemsHistory) {
        when {
            buyGemsHistory.amountToPay == null ||
                    buyGemsHistory.paymentOption == null -> {
            }
            // The chat's callback dismisses a loading dialog that this branch never shows.
            buyGemsHistory.ticketId.isNullOrEmpty() -> {
                chatManager.openChat(
                    context,
                    channel = ChatManager.Channel.WALLET,
                    topics = listOf(ChatManager.Topic.WALLET.tag),
                    callback = {
                        LoadingDialog.dismiss()
                    }
                )
            }
            else -> {
                val wRef = WalletPreferences()
                // The follow-up title is produced once for each ticket. For example, an unfinished
                // entry T7 with a different stored id saves T7 and opens the chat titled "Follow
                // up ticket #T7". A second tap finds T7 stored and opens it with an empty title,
                // as does any COMPLETED entry.
                val ticketNumber = when {
                    buyGemsHistory.status != BuyGemHistoryStatus.COMPLETED.value &&
                            wRef.getFollowUpTicketId() != buyGemsHistory.ticketId -> {
                        wRef.setFollowUpTicketId(buyGemsHistory.ticketId.toString())
                        "Follow up ticket #" + buyGemsHistory.ticketId
                    }
                    else -> ""
                }
                chatManager.openChat(
                    context,
                    ticketNumber,
                    ChatManager.Channel.WALLET,
                    callback = {
                        LoadingDialog.dismiss()
                    }
                )
            }
        }
    }

    private fun openPaymentOptions() {
        // The result returns through onActivityResult with request code 300.
        PaymentOptionsActivity.start(context, amount, ticketFee)
    }

    /**
     * Reads the picked option from the "PAYMENT_OPTION" extra and routes it by type. A missing
     * extra or an unmatched type leaves paymentOption set but does nothing else.
     */
    private fun onPaymentResult(resultCode: Int, data: Intent?) {
        when (resultCode == Activity.RESULT_OK) {
            true -> {
                paymentOption = data?.getParcelableExtra("PAYMENT_OPTION")
                when (paymentOption?.type) {
                    BuyGemPaymentOptionType.E_WALLET.value -> {
                        // The non-null assertion rests on the type having just matched, which
                        // cannot happen when paymentOption is null.
                        onPaymentResult(paymentOption!!)
                    }
                    BuyGemPaymentOptionType.BANK_DEPOSIT.value -> {
                        onBankDepositSelected(paymentOption!!)
                    }
                    BuyGemPaymentOptionType.REMITTANCE.value -> {
                        onRemittanceSelected(paymentOption!!)
                    }
                    BuyGemPaymentOptionType.PAYPAL.value -> {
                        onPaypal()
                    }
                    BuyGemPaymentOptionType.STRIPE.value -> {
                        onStripe()
                    }
                }
            }
            false -> showPaymentFlow()
        }
    }

    /**
     * E-wallet proof for a new purchase. The picked file is attached, so the transaction is
     * created with withProofOfPayment true. Cancel reopens the options activity.
     */
    private fun onPaymentResult(paymentOption: BuyGemsPaymentOptions) {
        EWalletProofDialog.show(
            fragmentManager(),
            paymentOption,
            object : EWalletProofDialog.Listener {
                override fun onFileSelected(file: File) {
                    uploadProof(amount, paymentOption, "Uploading proof of payment", file)
                }

                override fun onCancel() {
                    openPaymentOptions()
                }
            }
        )
    }

    /**
     * Same pattern as the e-wallet proof, but for bank deposits. A file starts ticket and
     * transaction creation, and cancel returns to the options activity.
     */
    private fun onBankDepositSelected(paymentOption: BuyGemsPaymentOptions) {
        BankDepositProofDialog.show(
            fragmentManager(),
            paymentOption,
            object : BankDepositProofDialog.Listener {
                override fun onFileSelected(file: File) {
                    uploadProof(amount, paymentOption, "Uploading proof of payment", file)
                }

                override fun onCancel() {
                    openPaymentOptions()
                }
            }
        )
    }

    /**
     * Same pattern again for remittances.
     */
    private fun onRemittanceSelected(paymentOption: BuyGemsPaymentOptions) {
        RemittanceProofDialog.show(
            fragmentManager(),
            paymentOption,
            object : RemittanceProofDialog.Listener {
                override fun onFileSelected(file: File) {
                    uploadProof(amount, paymentOption, "Uploading proof of payment", file)
                }

                override fun onCancel() {
                    openPaymentOptions()
                }
            }
        )
    }

    /**
     * Card payment for the current amount and fee.
     */
    private fun onStripe() {
        // The dialog's companion is resolved reflectively from an encoded class name.
        val dialogClass = ClassResolver.resolve(
            (TextUtils.getCapsMode("", 0, 0) + 42953).toChar(),
            (Process.getThreadPriority(0) + 20) shr 6,
            TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 9
        ) as Class<*>
        (dialogClass.getField("value").get(null) as StripePaymentDialog.Companion).show(
            fragmentManager(),
            amount,
            ticketFee,
            object : StripePaymentDialog.Listener {
                override fun onPaymentSuccess(transactionId: String) {
                    // The history screen opens even for an empty transaction id. The details
                    // screen is stacked on top only when an id is present.
                    BuyGemHistoryActivity.start(context)
                    if (transactionId.isNotEmpty()) {
                        BuyGemDetailsActivity.start(context, transactionId)
                    }
                }

                override fun onCancel() {
                    // Cancel returns to the version 1 options activity, and to the method picker
                    // otherwise.
                    when (buyGemFlowVersion) {
                        1 -> openPaymentOptions()
                        else -> showPaymentFlow()
                    }
                }
            })
    }

    private fun openDigitalPaymentOptions() {
        // The result returns through onActivityResult with request code 301.
        DigitalPaymentOptionsActivity.start(context, amount, ticketFee)
    }

    /**
     * An OK result without an option extra is taken as a finished digital payment: it opens
     * history, then the details of "PAYMENT_OPTION_ID" if that extra is present. A result with an
     * option is handed to the code 300 handler.
     */
    private fun onDigitalPaymentResult(resultCode: Int, data: Intent?) {
        when(resultCode == Activity.RESULT_OK) {
            true -> {
                val paymentOption = data?.getParcelableExtra<BuyGemsPaymentOptions>("PAYMENT_OPTION")
                when(paymentOption) {
                    null -> {
                        val transactionId = data?.getStringExtra("PAYMENT_OPTION_ID")
                        // A missing intent or extra reads as false, so details are opened without
                        // forcing a refresh.
                        val inquireAndUpdate = data?.getBooleanExtra("INQUIRE_AND_UPDATE", false) ?: false
                        BuyGemHistoryActivity.start(context)
                        transactionId?.let {
                            BuyGemDetailsActivity.start(
                                context,
                                it,
                                forceUpdate = inquireAndUpdate
                            )
                        }
                    }
                    else -> onPaymentResult(resultCode, data)
                }
            }
            else -> showPaymentFlow()
        }
    }

    /**
     * PayPal payment for the current amount and fee. It uses the same cancel routing as card
     * payments.
     */
    private fun onPaypal() {
        // The dialog's companion is resolved reflectively from an encoded class name.
        val dialogClass = ClassResolver.resolve(
            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
            TextUtils.indexOf("", "", 0, 0) + 9,
            19 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)
        ) as Class<*>
        (dialogClass.getField("TargetApi").get(null) as PaypalPaymentDialog.Companion).show(
            fragmentManager(),
            amount,
            ticketFee,
            callback = object : PaypalPaymentDialog.Listener {
                // Success shows a toast and opens history only. No transaction details screen is
                // opened, unlike the card path.
                override fun onPaymentSuccess(paymentId: String) {
                    ToastMessage.show(
                        context, "Paypal Payment Successful. Please wait for few minutes to process...",
                        ToastMessage.Type.SUCCESS
                    )
                    BuyGemHistoryActivity.start(context)
                }

                override fun onCancel() {
                    when (buyGemFlowVersion) {
                        1 -> openPaymentOptions()
                        else -> showPaymentFlow()
                    }
                }
            })
    }

    /**
     * Attaches a proof file to an existing ticket's chat with a fixed caption and reports the
     * result in a toast. No transaction is created.
     */
    private fun uploadProof(
        ticketId: String?,
        file: File?
    ) {
        LoadingDialog.show(context, "Uploading proof of payment")
        chatManager.sendMessage(
            ticketId,
            "[Proof of payment]",
            file,
            callback = { isSent ->
                LoadingDialog.dismiss()
                when (isSent) {
                    true -> ToastMessage.show(
                        context,
                        "Proof of payment successful uploaded",
                        ToastMessage.Type.SUCCESS
                    )
                    else -> ToastMessage.show(
                        context,
                        "Failed to upload proof of payment",
                        ToastMessage.Type.FAILED
                    )
                }
            }
        )
    }

    /**
     * Creates a ticket from the amount, option and optional file, then the matching wallet
     * transaction. callback receives the transaction result with the ticket id, or false with an
     * empty id when no ticket is created.
     */
    private fun uploadProof(
        amount: Double,
        paymentOption: BuyGemsPaymentOptions,
        message: String,
        file: File? = null,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        // The loading dialog cannot be cancelled, so the user waits until ticket creation answers.
        LoadingDialog.showWithCancelable(context, message, false)
        ticketHelper.createTicket(amount, paymentOption, file) { ticketId ->
            LoadingDialog.dismiss()
            if (ticketId != null) {
                // The proof flag comes from whether a file was passed. The proof dialogs pass one,
                // so the flag is true. onPaymentSelected passes none, so it is false.
                createTransaction(ticketId, amount, paymentOption, file != null) { isSuccess ->
                    when (isSuccess) {
                        true -> ToastMessage.show(
                            context,
                            "Buy GEM request sent",
                            ToastMessage.Type.SUCCESS
                        )
                        else -> ToastMessage.show(
                            context,
                            "Failed create buy transaction",
                            ToastMessage.Type.FAILED
                        )
                    }
                    LoadingDialog.dismiss()
                    // Runs after the toast, so onPaymentSelected's chat opens on top of it with
                    // the new ticket number.
                    callback?.invoke(isSuccess, ticketId)
                }
            } else {
                ToastMessage.show(context, "Failed to create ticket", ToastMessage.Type.FAILED)
                LoadingDialog.dismiss()
                // A failed ticket never reaches createTransaction, so the listener is not notified
                // in this case.
                callback?.invoke(false, "")
            }
        }
    }

    /**
     * Registers the purchase against the ticket. Username and phone number come from the current
     * session at call time.
     */
    private fun createTransaction(
        ticketId: String,
        amount: Double,
        paymentOption: BuyGemsPaymentOptions,
        withProofOfPayment: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        val req = BuyGemsCreateTransactionReq().apply {
            this.ticketId = ticketId
            this.paymentOptionId = paymentOption.id
            this.amount = amount
            this.withProofOfPayment = withProofOfPayment
            username = UserSession.getUsername()
            phoneNumber = UserSession.getUser().phoneNumber
        }
        walletRepository.createBuyGemTransaction(req)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    callback?.invoke(false)
                },
                onSuccess = {
                    val meta = it.body()?.meta
                    val isSuccess = it.isSuccessful() && meta?.message == "success"
                    when (isSuccess) {
                        true -> {
                            // The listener is told before the details screen starts, and both
                            // happen before the caller's callback.
                            listener?.onTicketCreated(ticketId)
                            BuyGemDetailsActivity.start(
                                context,
                                ticketId = ticketId
                            )
                        }
                        false -> notifyDismiss()
                    }
                    callback?.invoke(isSuccess)
                }
            )
            .addTo(disposables)
    }

    /**
     * Every dismiss goes through here, so with no listener set these events are dropped.
     */
    private fun notifyDismiss() {
        listener?.onDismiss()
    }

    /**
     * Clearing disposes pending subscriptions so their callbacks no longer run, and the container
     * can still take new ones if the flow is used again.
     */
    fun clear() {
        disposables.clear()
    }

    /**
     * Resolved on each call through the lazy activity cast, so every dialog attaches to the host's
     * current support fragment manager.
     */
    private fun fragmentManager() = activity.supportFragmentManager

    companion object {
        private val TAG: String = BuyGemManager::class.java.simpleName
    }
}
