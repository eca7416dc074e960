/*
 * Lets the user pick how to pay for a purchase and returns that choice to the caller. start()
 * launches it for a result with an amount and a bonus, and initialize() shows the amount and the
 * amount plus bonus, then wires the credit card and PayPal rows, a pull-to-refresh and a
 * horizontal bank deposit list that pages through the view model. Picking any option finishes with
 * RESULT_OK and the option under "PAYMENT_OPTION". attachBaseContext, onResume and onPause each
 * resolve an application context and invoke methods on classes returned by ClassLookup.find before
 * calling super.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import common.formatAmount
import kotlinx.android.synthetic.main.activity_buy_gem_payment_option.*
import kotlin.math.sign
import o.lazyUnsynchronized as unsafeLazyFast

class PaymentOptionActivity : BaseActivity(), BankDepositAdapter.Listener,
    SwipeRefreshLayout.OnRefreshListener {

    // region Properties
    internal lateinit var viewModel: PaymentOptionViewModel
    private var adapter: BankDepositAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener
    // endregion

    private val amount by unsafeLazyFast {
        // A missing extra reads as 0.0, so the screen still opens and shows zero.
        intent.getDoubleExtra(EXTRA_AMOUNT, 0.0)
    }

    private val bonus by unsafeLazyFast {
        intent.getDoubleExtra(EXTRA_BONUS, 0.0)
    }

    override fun getLayoutId() = R.layout.activity_buy_gem_payment_option

    override fun initialize() {
        initPermissionComponent()
        setTitle("Select Payment Method")

        tv_amount.text = amount.formatAmount()
        // Shows the total the user receives, not the bonus alone: amount 100.0 and bonus 20.0
        // display 120.0 formatted.
        tv_bonus.text = (amount + bonus).formatAmount()

        // Must be assigned before the calls below, since the click lambdas, the refresh and the
        // observer all read viewModel.
        viewModel = ViewModelProvider(this).get(PaymentOptionViewModel::class.java)

        // Must run before setUpScroll: setUpBankDepositList assigns the lateinit layoutManager
        // that the scroll listener is built with.
        setUpRefresh()
        bindPaymentOptions()
        setUpScroll()
        observeState()
    }

    override fun onResume() {
        // Resolve the application context and hand it to a class looked up at runtime
        var context: Context? = baseContext
        if (context == null) {
            val contextClass = Class.forName(
                decode(STRING_TABLE[5].toShort(), 154, (-STRING_TABLE[191]).toByte().toShort())
            )
            context = contextClass.getMethod(
                decode(STRING_TABLE[150].toShort(), 162, STRING_TABLE[11].toShort())
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                (ClassLookup.find(
                    177 - TextUtils.indexOf("", '0', 0, 0),
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    (Process.myTid() shr 22) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps a failure in the invoked method inside another exception;
                // rethrowing its cause surfaces the real error, or the original throwable when
                // there is no cause.
                throw e.cause ?: e
            }
            try {
                (ClassLookup.find(
                    144 - Color.red(0),
                    AndroidCharacter.getMirror('0') - 48,
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // Reloads the options every time the screen returns to the foreground; this relies on
        // initialize() having set viewModel first.
        onRefresh()
    }

    private fun bindPaymentOptions() {
        ll_credit_card.onClick {
            // When the view model has no credit card option yet, a local default with the STRIPE
            // type is returned, so tapping the row always yields a result.
            onPaymentOptionSelected(viewModel.creditCardOption().value ?: BuyGemsPaymentOptions().apply {
                name = "Credit Card"
                code = "credit_card"
                type = BuyGemPaymentOptionType.STRIPE.value
            })
        }

        ll_paypal.onClick {
            // Same fallback as above, built with the PAYPAL type.
            onPaymentOptionSelected(viewModel.paypalOption().value ?: BuyGemsPaymentOptions().apply {
                name = "Paypal"
                code = "paypal"
                type = BuyGemPaymentOptionType.PAYPAL.value
            })
        }
    }

    private fun setUpRefresh() {
        srl_options.setOnRefreshListener(this)
        setUpBankDepositList()
    }

    override fun onRefresh() {
        // The spinner is started here and cleared by the state observer on both success and
        // failure.
        srl_options.isRefreshing = true
        viewModel.loadPaymentOptions()
        viewModel.refreshPaymentOptions()
    }

    private fun setUpScroll() {
        attachScrollListener()
    }

    private fun setUpBankDepositList() {
        adapter = BankDepositAdapter(this, this)
        // Horizontal and not reversed, so bank deposits scroll sideways from the first item.
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_bank_deposit.layoutManager = layoutManager
        rv_bank_deposit.adapter = adapter
    }

    private fun attachScrollListener() {
        // Passes the activity so the listener can ask viewModel for the next page when the list
        // nears its end.
        scrollListener = PaymentOptionScrollListener(this, layoutManager)
        rv_bank_deposit.addOnScrollListener(scrollListener)
    }

    private fun observeState() {
        viewModel.state().observe(this) {
            when (it) {
                is ResultState.Success -> {
                    srl_options.isRefreshing = false
                    // The adapter is cleared before new items are set only when the view model
                    // reports bank deposits; otherwise setItems is applied to whatever it already
                    // holds.
                    if (viewModel.hasBankDeposit()) {
                        adapter?.reset()
                    }
                    adapter?.setItems(it.data)
                    // The comparison with true also covers a null adapter, so the whole bank
                    // deposit section hides when there is no adapter or it is empty.
                    ll_bank_deposit.visibility = if (adapter?.hasItems() != true) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                else -> {
                    // Every state other than Success is handled as a failure: stop the spinner,
                    // pass to ErrorHandler and show the generic error message.
                    srl_options.isRefreshing = false
                    ErrorHandler.handleError()
                    MessageNotifier.show(
                        this,
                        getString(R.string.something_went_wrong_error_message),
                        MessageNotifier.Status.FAILED
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        setResult(Activity.RESULT_CANCELED)
        super.onDestroy()

        viewModel.loadPaymentOptions()
    }

    override fun onPaymentOptionSelected(data: BuyGemsPaymentOptions) {
        val intent = Intent()
        // The caller reads the chosen option from this key in its result for request code 300.
        intent.putExtra("PAYMENT_OPTION", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Hand the application context and two decoded strings to a class looked up at runtime
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            val instance = try {
                (ClassLookup.find(
                    178 - View.combineMeasuredStates(0, 0),
                    (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Both strings come from decode with table-driven arguments; they are passed along
            // with the context and a fixed int to the looked-up method.
            val first = decode(221.toShort(), STRING_TABLE[188].toInt(), STRING_TABLE[71].toShort())
            val secondOffset = STRING_TABLE[188].toShort()
            val second = decode(secondOffset, secondOffset.toInt() or 0xaf, STRING_TABLE[188].toShort())
            try {
                (ClassLookup.find(
                    ExpandableListView.getPackedPositionType(0L) + 144,
                    Color.alpha(0).toChar(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective calls run before the base context is attached, using only the incoming
        // context's application context.
        super.attachBaseContext(newBase)
    }

    /**
     * These overrides only delegate to super but declare nullable return types, so Kotlin callers
     * here must handle null.
     */
    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources? = super.getResources()

    override fun onPause() {
        // Resolve the application context and hand it to a class looked up at runtime
        var context: Context? = baseContext
        if (context == null) {
            val contextClass = Class.forName(
                decode(STRING_TABLE[5].toShort(), 154, (-STRING_TABLE[191]).toByte().toShort())
            )
            context = contextClass.getMethod(
                decode(STRING_TABLE[150].toShort(), 162, STRING_TABLE[11].toShort())
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                (ClassLookup.find(
                    (Process.myTid() shr 22) + 178,
                    (1 - Process.getElapsedCpuTime().sign).toChar(),
                    25 - TextUtils.indexOf("", "")
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassLookup.find(
                    TextUtils.lastIndexOf("", '0', 0) + 145,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    ViewConfiguration.getGlobalActionKeyTimeout().sign + 33
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective call is made before super.onPause(), mirroring onResume where it comes
        // before super.onResume().
        super.onPause()
    }

    companion object {
        private const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        private const val EXTRA_BONUS = "EXTRA_BONUS"

        /**
         * Exposed as a plain static field, so it can be read without the companion accessor.
         */
        @JvmField
        val STRING_TABLE = byteArrayOf(
            85, -80, -121, 51, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        const val TABLE_MARKER = 181

        /**
         * The context must be an Activity or the cast throws ClassCastException; the result comes
         * back with request code 300.
         */
        fun start(context: Context, amount: Double, bonus: Double) {
            Intent(context, PaymentOptionActivity::class.java).apply {
                putExtra(EXTRA_AMOUNT, amount)
                putExtra(EXTRA_BONUS, bonus)
                (context as Activity).startActivityForResult(this, 300)
            }
        }

        // Rebuilds a string from STRING_TABLE; each byte is derived from the previous one
        private fun decode(offset: Short, length: Int, seed: Short): String {
            // Builds a string of 180 - length bytes: the first byte is seed * 2 + 57 and each
            // later byte is the previous one minus the next table byte minus 5, reading the table
            // forward from 225 - offset; the bytes are read as ISO-8859-1, one char per byte.
            var index = 225 - offset
            val table: ByteArray? = STRING_TABLE
            // A length of 179 gives a single byte, returned before the table is read; a length
            // above 180 makes the size negative and the array allocation throws.
            val size = 180 - length
            var current = seed * 2 + 57
            val out = ByteArray(size)
            var pos = -1
            val last = size - 1
            var delta: Int
            if (table == null) {
                delta = last
                current = index
            } else {
                pos++
                out[pos] = current.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // The first table byte read is at the starting index; the loop then advances one
                // position per output byte.
                delta = table[index].toInt()
            }
            while (true) {
                index++
                current = current - delta - 5
                pos++
                out[pos] = current.toByte()
                if (pos == last) {
                    break
                }
                delta = table!![index].toInt()
            }
            return String(out, Charsets.ISO_8859_1)
        }
    }
}
