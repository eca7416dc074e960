/*
 * Shows the detail of one buy-gem purchase. The companion builders start it with either a
 * parcelled BuyGemsHistory or transaction and ticket ids. It then asks BuyGemsHistoryViewModel for
 * a fresh record and rebinds the screen each time the history LiveData emits. The upper-cased
 * status picks the confirm button's label and visibility. Confirm either runs
 * BuyGemPaymentHandler.confirmPayment or opens the order. A loaded, non-completed DIGITAL
 * ePlayment record submits its payment update automatically, and that result opens the order. Each
 * lifecycle override here also hands the application context to classes resolved through
 * ClassLookup before calling super.
 */
package app

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemHistoryStatus
import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.model.PaymentType
import com.belsarel.android.wallet.model.getReferenceNumber
import kotlinx.android.synthetic.main.activity_buy_gem_transaction_details.*
import o.BuyGemHistoryNavigator
import o.BuyGemsHistoryViewModel
import java.util.Locale

/** The buy-gem push's name for this screen (NotificationIntentFactory opens the order by its ticket). */
typealias BookActivity = BuyGemHistoryDetailActivity

/**
 * Implements OnRefreshListener so a swipe on srl_transaction calls onRefresh, which reloads the
 * record the same way the initial load does.
 */
class BuyGemHistoryDetailActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val ACTIVITY_CODE: Int = 186

        val TAG: String = "BuyGemHistoryDetailActivity"

        /**
         * Puts the record under INITIAL_DATA only when it is non-null; with null and no id extras,
         * currentReference yields "" and the load is requested with empty reference and ticket.
         */
        fun startWithData(
            context: Context,
            initialData: BuyGemsHistory?
        ) {
            val intent = Intent(context, BuyGemHistoryDetailActivity::class.java)
            initialData?.let { data ->
                intent.putExtra(INITIAL_DATA, data)
            }
            context.startActivity(intent)
        }

        fun start(
            context: Context,
            transactionId: String = "",
            ticketId: String = "",
            webInquireAndUpdate: Boolean = false
        ) {
            // Delegates to createIntent, so both entry points write the same extras.
            val intent =
                createIntent(context, transactionId, ticketId, webInquireAndUpdate)
            context.startActivity(intent)
        }

        fun createIntent(
            context: Context,
            transactionId: String = "",
            ticketId: String = "",
            webInquireAndUpdate: Boolean = false
        ): Intent {
            // All three extras are written even when empty, and the lazy readers below fall back
            // to "" either way.
            val intent = Intent(context, BuyGemHistoryDetailActivity::class.java)
            intent.putExtra(TICKET_ID, ticketId)
            intent.putExtra(TRANSACTION_ID, transactionId)
            intent.putExtra(WEB_INQUIRE_AND_UPDATE, webInquireAndUpdate)
            return intent
        }

        /**
         * Keys shared by the intent builders and the lazy readers; renaming one side means the
         * value is no longer read.
         */
        private const val INITIAL_DATA = "INITIAL_DATA"
        private const val TRANSACTION_ID = "TRANSACTION_ID"
        private const val TICKET_ID = "TICKET_ID"
        private const val WEB_INQUIRE_AND_UPDATE = "WEB_INQUIRE_AND_UPDATE"

        /**
         * Byte table read by decode and indexed directly by the lifecycle overrides below to pick
         * seeds, offsets and lengths; changing any entry or its position changes every string
         * derived from it.
         */
        @JvmField
        val STRING_DATA = byteArrayOf(
            53, -93, -31, 52, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
            23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26,
            -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39,
            -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27,
            43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        // Decodes a string from STRING_DATA.
        @Suppress("SENSELESS_COMPARISON", "DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decode(seed: Short, offset: Int, length: Int): String {
            // Builds length + 5 bytes: the first is seed * 2 + 57 truncated to a byte, and each
            // later one is the previous value minus data[index] minus 5. Index starts at 225 -
            // offset and rises by one per byte, so length + 4 entries are read and that window
            // must stay inside STRING_DATA.
            val data = STRING_DATA
            val size = length + 5
            var current = seed * 2 + 57
            var index = 225 - offset
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            if (data == null) {
                current = last + -index - 5
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = current.toByte()
                if (position == last) {
                    // The hibyte constructor turns each byte into one char with high byte 0, so a
                    // negative byte becomes a char from 0x80 to 0xFF.
                    return java.lang.String(bytes, 0).toString()
                }
                position++
                val next = data[index]
                index++
                current = current + -next - 5
            }
        }
    }
    /**
     * Scoped to this activity, so a reload in flight keeps delivering to the observers registered
     * in observeViewModel.
     */
    private val viewModel by viewModels<BuyGemsHistoryViewModel>()
    /**
     * Null whenever the screen was started through start or createIntent.
     */
    private val initialData: BuyGemsHistory? by lazy {
        intent.getParcelableExtra(INITIAL_DATA)
    }

    private val transactionId: String by lazy {
        intent.getStringExtra(TRANSACTION_ID) ?: ""
    }

    private val ticketId: String by lazy {
        intent.getStringExtra(TICKET_ID) ?: ""
    }

    private var logAdapter: BuyGemsHistoryAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Created in onViewReady; the click handlers reach it with ?. so a tap before then does
     * nothing.
     */
    private var controller: BuyGemPaymentHandler? = null
    /**
     * Last record passed to bindTransaction; the confirm and help handlers do nothing until one is
     * bound.
     */
    private var transaction: BuyGemsHistory? = null
    override fun layoutId(): Int = R.layout.activity_buy_gem_transaction_details

    /**
     * The parcelled record is shown at once, then a fresh load is requested. LiveData hands an
     * active observer its latest value, so registering after loadDetail still receives the result.
     */
    override fun onViewReady() {
        setupToolbar()

        controller = BuyGemPaymentHandler(this)

        title = getString(R.string.buy_gem_transaction_detail_title)

        initialData?.let(::bindTransaction)

        bindActions()
        setupRefresh()
        loadDetail()
        observeViewModel()
    }

    private fun bindActions() {
        tv_reference.setOnClick {
            copyReference(tv_reference.text.toString())
        }

        tv_confirm.setOnClick {
            transaction?.let { history ->
                if (tv_confirm.text.toString() == getString(R.string.buy_gem_transaction_detail_confirm)) {
                    controller?.confirmPayment(history, true) { isPaymentSubmitted ->
                        AppLogger.debug(TAG,
                            "onActivityResult isPaymentSubmitted:: $isPaymentSubmitted")
                        // Reloads only when the handler reports a submitted payment, so the new
                        // status relabels the button.
                        if (isPaymentSubmitted) {
                            loadDetail()
                        }
                    }
                } else {
                    BuyGemHistoryNavigator.openOrder(this, history)
                }
            }
        }

        tv_help.setOnClick {
            transaction?.let { controller?.openHelp(it) }
        }
    }

    /**
     * Prefers the TRANSACTION_ID extra, then the parcelled record's id, then "".
     */
    private fun currentReference(): String {
        if (transactionId.isNotEmpty()) return transactionId
        return initialData?.id ?: ""
    }

    private fun bindTransaction(history: BuyGemsHistory) {
        transaction = history
        // Missing amounts count as 0.0, so the bonus line is receive - payment; for example,
        // receive 110 and pay 100 shows 10, and a missing receive with pay 100 shows -100.
        val receive = history.amountToReceive?.toDouble() ?: 0.0
        val payment = history.amountToPay?.toDouble() ?: 0.0
        tv_title.text = history.title
        tv_reference.text = history.getReferenceNumber()
        tv_amount_receive.text = history.amountToReceive?.let(::formatAmount)
        tv_amount_to_pay.text = getString(
            R.string.buy_gem_transaction_detail_amount_to_pay,
            history.amountToPay?.let(::formatAmount)
        )
        tv_bonus.text = getString(
            R.string.buy_gem_transaction_detail_bonus_computation,
            history.amountToPay?.let(::formatAmount),
            formatAmount(receive - payment)
        )

        // Upper-cased with the default locale before the comparisons below; a null status becomes
        // "" and matches none of them.
        val status = history.status?.uppercase(Locale.getDefault()) ?: ""

        // View order for PAYMENT_SUBMITTED, FOR_REVIEW, WAITING_FOR_RELEASE and COMPLETED; any
        // other status, PENDING included, gets the confirm label.
        tv_confirm.text = if (isViewOrderStatus(status)) {
            getString(R.string.buy_gem_transaction_detail_view_order)
        } else {
            getString(R.string.buy_gem_transaction_detail_confirm)
        }
        // Visible for PENDING plus the four view-order statuses. Any other status keeps the
        // confirm label but is INVISIBLE, which keeps its layout space, while help uses GONE.
        tv_confirm.visibility = if (isActionableStatus(status)) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // Help is hidden only for COMPLETED, including when the button shows view order.
        tv_help.visibility = if (status == BuyGemHistoryStatus.COMPLETED.value) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // A null log list submits an empty list, so logs from a previously bound record are
        // cleared.
        logAdapter?.submitList(history.transactionLogs?.toMutableList() ?: arrayListOf())
    }

    private fun isViewOrderStatus(status: String): Boolean {
        return (status == BuyGemHistoryStatus.PAYMENT_SUBMITTED.value
                || status == BuyGemHistoryStatus.FOR_REVIEW.value
                || status == BuyGemHistoryStatus.WAITING_FOR_RELEASE.value)
                || status == BuyGemHistoryStatus.COMPLETED.value
    }

    /**
     * A superset of isViewOrderStatus that adds only PENDING, so a visible confirm label appears
     * only for PENDING.
     */
    private fun isActionableStatus(status: String): Boolean {
        return (status == BuyGemHistoryStatus.PENDING.value
                || status == BuyGemHistoryStatus.PAYMENT_SUBMITTED.value
                || status == BuyGemHistoryStatus.FOR_REVIEW.value
                || status == BuyGemHistoryStatus.WAITING_FOR_RELEASE.value)
                || status == BuyGemHistoryStatus.COMPLETED.value
    }

    private fun copyReference(text: String) {
        copyToClipboard(
            "REF ID:",
            text,
            "Ref ID copied to clipboard"
        )
    }

    /**
     * Creates the log adapter; a bindTransaction before this call has no adapter to submit logs
     * to.
     */
    private fun setupRefresh() {
        srl_transaction.setOnRefreshListener(this)
        logAdapter = BuyGemsHistoryAdapter(getContext())
        layoutManager = LinearLayoutManager(getContext())
        rv_logs.layoutManager = layoutManager
        rv_logs.adapter = logAdapter
    }

    private fun observeViewModel() {
        // Every emission stops the spinner. A record with a null or empty id is otherwise ignored,
        // so the screen keeps its last binding.
        viewModel.history.observe(this) { history ->
            srl_transaction?.isRefreshing = false
            if (history?.id.isNullOrEmpty().not()) {
                bindTransaction(history)
                val status =
                    history.status?.uppercase(Locale.getDefault()) ?: ""
                AppLogger.debug(TAG, "BuyGem Status :: $status")

                // Triggers only when the snapshot's paymentType equals PaymentType.DIGITAL.name
                // and the status is not COMPLETED. It shows the loading dialog and spinner, then
                // submits using the record's id and eplaymentReferenceNo, each defaulting to "".
                history.eplaymentTransactionSnapshot?.let { ePlayment ->
                    if (ePlayment.paymentType == PaymentType.DIGITAL.name
                        && status != BuyGemHistoryStatus.COMPLETED.value
                    ) {
                        srl_transaction?.isRefreshing = true
                        LoadingDialog.show(
                            this,
                            getString(R.string.buy_gem_eplayment_opt_2_updating_payment_loading),
                            false
                        )
                        viewModel.submitGcashPayment(
                            history?.id ?: "",
                            history.eplaymentReferenceNo ?: ""
                        )
                    }
                }
            }
        }

        // Runs the same way whatever isSuccess is: the dialog closes, the button switches to view
        // order, and the currently bound transaction is opened.
        viewModel.paymentResult.observe(this) { isSuccess ->
            LoadingDialog.dismiss()
            srl_transaction?.isRefreshing = false
            AppLogger.debug(TAG, "buyGemUpdateTransaction :: $isSuccess")
            tv_confirm.text = getString(R.string.buy_gem_transaction_detail_view_order)
            transaction?.let { BuyGemHistoryNavigator.openOrder(this, it) }
        }
    }

    private fun loadDetail() {
        // The spinner started here is cleared by the history observer, or by the paymentResult
        // observer if an automatic submission follows.
        srl_transaction.isRefreshing = true
        viewModel.loadHistory(currentReference(), ticketId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.debug(TAG, "onActivityResult requestCode:: $requestCode")
        // Forwarded so flows that BuyGemPaymentHandler started from this activity receive their
        // results.
        controller?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        setResult(RESULT_CANCELED)
        super.onDestroy()
    }

    override fun onRefresh() {
        loadDetail()
    }

    // Hands the application context to a class resolved at runtime before attaching.
    override fun attachBaseContext(context: Context?) {
        // Without an application context only super runs. Otherwise both reflective calls must
        // succeed before super, because failures are rethrown, not swallowed.
        val appContext: Context? = context?.applicationContext
        if (appContext != null) {
            val runtime: Any?
            try {
                // The arguments come from platform calls: compareTo gives 1 for a positive elapsed
                // time, max key code shr 16 is 0, and lastIndexOf on "" is -1, so the lookup key
                // is (178, 0, 25). onPause and onResume reach the same key.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                runtime = (ClassLookup.find(
                    elapsedRealtime.compareTo(0L) + 177,
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    24 - TextUtils.lastIndexOf("", '0')
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps a failure inside the invoked method in an exception whose cause
                // is the real error, so that cause is rethrown; anything without a cause is
                // rethrown as it is.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Both strings come from decode with table entries as inputs; they go with the fixed
            // int to the second lookup's TargetApi method on the object returned above.
            val first = decode(STRING_DATA[71].toShort(), 221, 175)
            val seed = STRING_DATA[188]
            val seedShort = seed.toShort()
            val second = decode(seed.toShort(), seedShort.toInt(), seedShort.toInt())
            try {
                val args = arrayOf<Any?>(appContext, first, second, -1320984155)
                (ClassLookup.find(
                    View.getDefaultSize(0, 0) + 144,
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    34 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(runtime, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // Runs only after the reflective calls, so they see the context before the activity has
        // its base context.
        super.attachBaseContext(context)
    }

    /**
     * These three overrides only delegate to super while declaring nullable return types.
     */
    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }

    override fun onPause() {
        // When baseContext is null, a class named by one decoded string is loaded, and its static
        // no-argument method named by another is invoked to supply a Context.
        var context: Context? = baseContext
        if (context == null) {
            val data = STRING_DATA
            val contextClass = Class.forName(
                decode((-data[191]).toByte().toShort(), data[5].toInt(), data[11].toInt())
            )
            val methodData = STRING_DATA
            context = contextClass.getMethod(
                decode(methodData[11].toShort(), methodData[150].toInt(), methodData[164].toInt())
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val runtime: Any?
            try {
                // indexOf on empty strings returns 0 and resolveSize(0, 0) returns 0, giving the
                // same (178, 0, 25) key as attachBaseContext.
                runtime = (ClassLookup.find(
                    TextUtils.indexOf("", "", 0, 0) + 178,
                    TextUtils.indexOf("", "", 0).toChar(),
                    View.resolveSize(0, 0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val args = arrayOf<Any?>(context)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                // A positive zoom timeout gives 144, touch slop under 256 gives char 0, and a
                // positive max volume gives 34, matching the (144, 0, 34) key used in
                // attachBaseContext.
                val first = zoomControlsTimeout.compareTo(0L) + 143
                val second = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassLookup.find(
                    first,
                    second,
                    35 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(runtime, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // super.onPause runs last, after the "value" call has received the context.
        super.onPause()
    }

    override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            val data = STRING_DATA
            val contextClass = Class.forName(
                decode((-data[191]).toByte().toShort(), data[5].toInt(), data[11].toInt())
            )
            val methodData = STRING_DATA
            context = contextClass.getMethod(
                decode(methodData[11].toShort(), methodData[150].toInt(), methodData[164].toInt())
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val runtime: Any?
            try {
                // indexOf of '0' in "" is -1 and keyCodeFromString("") is 0, so this is again the
                // (178, 0, 25) key.
                runtime = (ClassLookup.find(
                    177 - TextUtils.indexOf("", '0', 0),
                    KeyEvent.keyCodeFromString("").toChar(),
                    25 - View.resolveSizeAndState(0, 0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                // getDeadChar(0, 0), edge slop shr 16 and getOffsetBefore("", 0) each give 0 here,
                // so the key is (144, 0, 34), this time calling the context-taking
                // ClientTransaction method.
                val args = arrayOf<Any?>(context)
                (ClassLookup.find(
                    144 - KeyEvent.getDeadChar(0, 0),
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    34 - TextUtils.getOffsetBefore("", 0)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(runtime, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // super.onResume runs only after both reflective calls have returned without throwing.
        super.onResume()
    }

}
