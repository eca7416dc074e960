/*
 * Lets the user enter a gem amount, converts it at the chosen currency rate, and opens a summary
 * screen with the amount, rate, fee and net figure. onCreateContent wires the amount field and the
 * two buttons, then asks the view model to sell gems. Each edit or currency choice runs
 * updateTotals, which writes the fee and net value into the shared EncashmentViewModel; the
 * continue handler reads those same fields back into a Bundle. attachBaseContext, onResume and
 * onPause first resolve classes through ClassTable and call methods on them reflectively with the
 * application context, then delegate to the superclass.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.os.SystemClock
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModelLazy
import app.CurrencyDialog
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.core_lib.model.Gem
import com.belsarel.service.repository.bank.GemRateDataModel
import kotlinx.android.synthetic.main.fragment_wallet_conversion_cash.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class ExchangeToCashActivity : BaseActivity(), CurrencyDialog.CurrencySelectionListener {

    /**
     * Evaluated on first access; every later read reuses the same Gem instance.
     */
    private val gemState: Gem by lazy {
        GemStore().getGem()
    }


    /**
     * Scoped to this activity's viewModelStore, so the ViewModel survives configuration changes
     * and keeps the rate, fee and net values between updateTotals and the continue click.
     */
    private val viewModelLazy = ViewModelLazy<EncashmentViewModel>(EncashmentViewModel::class,
        { viewModelStore }, { defaultViewModelProviderFactory })


    override fun onResume() {
        // When baseContext is null, a context is fetched by reflection instead. Only its
        // application context is passed to the two reflective calls below.
        var context: Context? = baseContext
        if (context == null) {
            val first = STRING_TABLE[41]
            val holder = Class.forName(
                decode(first.toInt(), (first.toInt() or 0xb0).toShort(), STRING_TABLE[11].toShort())
            )
            val second = STRING_TABLE[105]
            context = holder.getMethod(
                decode(second.toInt(), (second.toInt() or 0xca).toShort(), STRING_TABLE[164].toShort())
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Reflective calls into classes resolved through the class table
            val guard: Any? = try {
                // The three lookup arguments are computed at run time from thread time and view
                // configuration values rather than written as literals.
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ClassTable.lookup(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 178,
                    Color.argb(0, 0, 0, 0).toChar(),
                    26 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps errors thrown by the target method, so the underlying cause is
                // rethrown when present.
                throw e.cause ?: e
            }
            // The object returned by the first call is the receiver of this second call, so the
            // two calls must stay in this order.
            try {
                val uptime = SystemClock.uptimeMillis()
                (ClassTable.lookup(
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 144,
                    ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) - 1).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(guard, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Runs only if both reflective calls complete; an exception skips super.onResume and the
        // analytics event.
        super.onResume()
        AnalyticsTracker.trackEvent("Wallet", "Encashment")
    }

    override fun onCreateContent() {
        initToolbar()

        val gemStr = getString(R.string.wallet_sell_gem_label)
        setTitle(gemStr)
        balanceCountryImageView.loadImage()
        sellCountryImageView.loadImage()
        balanceTXT.text = gemState.gemDisplay
        currencyBTN.text = currencyLabel()

        setupAmountInput()
        setupClickListeners()

        // Injection runs before sellGems so that call sees the injected dependencies.
        AppInjector.component().inject(viewModel)
        viewModel.sellGems()
    }

    /**
     * Each access goes through the lazy holder; the ViewModel is created on the first access.
     */
    private val viewModel: EncashmentViewModel
        get() = viewModelLazy.value


    private fun setupAmountInput() {
        encashAmountET.afterTextChanged {
            updateTotals()
        }
        // Assigning the array replaces any filters already on the field with this single
        // DecimalDigitsInputFilter.
        encashAmountET.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(10, 2)
        )
    }

    private fun setupClickListeners() {
        continueBTN.onClick {
            // Checks run in order and the first match wins: below 3000, then above totalGem, then
            // navigator showing. A null totalGem counts as 0.0, so every amount that passes the
            // first check fails the second. With a balance of 5000, entering 2500 gives the first
            // toast and 6000 gives the second.
            when {
                amountValue() < 3000 -> {
                    ToastMessage.show(
                        getContext(),
                        getString(R.string.wallet_maximum_selling_gem),
                        ToastMessage.Type.FAILED
                    )
                }
                amountValue() > (gemState.totalGem ?: 0.0) -> {
                    ToastMessage.show(
                        getContext(),
                        getString(R.string.wallet_not_enough_gem_error),
                        ToastMessage.Type.FAILED
                    )
                }
                viewModel.isNavigatorShowing() -> {
                    viewModel.show(supportFragmentManager)
                }
                else -> {
                    // Rate, fee and net come from the view model as last set by onCurrencySelected
                    // and updateTotals, not from a fresh calculation here.
                    val bundle = Bundle()
                    bundle.putString(
                        "converted_amount",
                        encashAmountET.text.toString()
                    )
                    bundle.putString(
                        "currency",
                        viewModel.currency
                    )
                    bundle.putDouble(
                        "rate",
                        viewModel.conversionRate
                    )
                    bundle.putDouble(
                        "service_fee",
                        viewModel.exchangeRate
                    )
                    bundle.putDouble(
                        "conversion",
                        viewModel.validationValue
                    )
                    EncashmentSummaryActivity.start(
                        getContext(),
                        bundle
                    )
                }
            }
        }


        currencyBTN.onClick {
            CurrencyDialog.newInstance(
                this
            ).show(
                supportFragmentManager,
                CurrencyDialog.getTag()
            )
        }
    }

    override fun onCurrencySelected(
        item: GemRateDataModel
    ) {
        // countryName is preferred and countryCode is the fallback, both for the button text and
        // for the stored country.
        currencyBTN.text = "${item.countryName ?: item.countryCode} ( ${item.currency} )"
        viewModel.conversionRate = item.rate
        viewModel.country = item.countryName ?: item.countryCode ?: ""
        // A missing currency is stored as "PH".
        viewModel.currency = item.currency ?: "PH"
        // Recalculates at once so the total shown matches the newly chosen rate.
        updateTotals()

    }

    /**
     * With amount 4000, rate 0.02 and widthdrawalFeeRate 0.05, totalConverted is 80.0 and the fee
     * is 4.0, stored in exchangeRate. The fee rounds to 4.00, so validationValue is 76.0.
     * toReceiveTXT shows the gross "80.00", not the net.
     */
    private fun updateTotals() {
        val numberFormat = DecimalFormat("0.00")
        val amount = amountValue()
        // A zero or empty amount only resets the label. The view model keeps the fee and net
        // values from the last positive amount.
        if (amount > 0) {
            val totalConverted = amount * viewModel.conversionRate
            // A null fee rate counts as 0.0, which makes the fee zero and the net equal to the
            // gross.
            val serviceFee = (gemState.widthdrawalFeeRate ?: 0.0) * totalConverted
            viewModel.exchangeRate = serviceFee

            AppLog.d(
                TAG, "serviceFee : ${numberFormat.format(BigDecimal.valueOf(viewModel.exchangeRate))}"
            )

            // HALF_EVEN rounding to two places turns 2.345 into 2.34 and 2.355 into 2.36. Only
            // this rounded fee is subtracted for the net value.
            val serviceFeeRounded = BigDecimal.valueOf(viewModel.exchangeRate).setScale(2, RoundingMode.HALF_EVEN).toDouble()
            viewModel.validationValue = (totalConverted - serviceFeeRounded)
            AppLog.d(
                TAG, "totalConversion : ${viewModel.validationValue}"
            )

            toReceiveTXT.text = numberFormat.format(BigDecimal.valueOf(totalConverted))
        } else {
            toReceiveTXT.text = "0"
        }
    }


    private fun amountValue(): Double {
        // Returns 0.0 when the view or its text is null.
        val amountStr = encashAmountET?.text?.toString() ?: return 0.0
        return when {
            amountStr != "" && amountStr.length == 1 && amountStr == "." -> {
                0.0
            }
            amountStr != "" -> amountStr.toDouble()
            else -> 0.0
        }
    }

    /**
     * Any code outside the listed ones, including null, is labelled Philippines. The raw code
     * still appears in parentheses, so "JPY" gives "Philippines ( JPY )".
     */
    private fun currencyLabel(): String {
        val country = when (gemState.currencyCode) {
            "CHI" -> "Switzerland"
            "CND" -> "Canada"
            "EUR" -> "Europian Union"
            "GBP" -> "United Kingdom"
            "HKD" -> "Hongkong"
            "PHP" -> "Philippines"
            "USD" -> "United State of America"
            else -> "Philippines"
        }
        return "$country ( ${gemState.currencyCode} )"
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1014 with RESULT_OK closes this screen; other results leave it open.
        if (requestCode == 1014 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Everything up to super.attachBaseContext is skipped when newBase or its application
        // context is null.
        val appContext: Context? = newBase?.applicationContext
        if (appContext != null) {
            val guard: Any? = try {
                (ClassTable.lookup(
                    178 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    -16777191 - Color.rgb(0, 0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = STRING_TABLE[188]
            val second = STRING_TABLE[206].toShort()
            // Both names are built by decode from STRING_TABLE entries and are passed as the two
            // String arguments below.
            val firstName = decode(first.toInt(), second, (second.toInt() and 0xaf).toShort())
            val secondName = decode(STRING_TABLE[71].toInt(), 220.toShort(), STRING_TABLE[188].toShort())
            try {
                // Slot order must match the parameter types given to getMethod: Context, String,
                // String, then Int.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondName
                args[1] = firstName
                args[0] = appContext
                // These three values only feed the lookup arguments below.
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val length = PointF.length(0.0f, 0.0f)
                (ClassTable.lookup(
                    145 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java
                ).invoke(guard, *args)
            } catch (e: Throwable) {
                // As in onResume, the cause of a reflective failure is rethrown, which stops the
                // activity from attaching its base context.
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    /**
     * These three overrides only delegate to the superclass.
     */
    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onPause() {
        // Follows the same pattern as onResume, but the second reflective call targets a method
        // named value.
        var context: Context? = baseContext
        if (context == null) {
            val first = STRING_TABLE[41]
            val holder = Class.forName(
                decode(first.toInt(), (first.toInt() or 0xb0).toShort(), STRING_TABLE[11].toShort())
            )
            val second = STRING_TABLE[105]
            context = holder.getMethod(
                decode(second.toInt(), (second.toInt() or 0xca).toShort(), STRING_TABLE[164].toShort())
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val guard: Any? = try {
                (ClassTable.lookup(
                    TextUtils.indexOf("", "", 0) + 178,
                    (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                    Color.red(0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val cpuTime = android.os.Process.getElapsedCpuTime()
                (ClassTable.lookup(
                    144 - Color.green(0),
                    (1 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar(),
                    TextUtils.indexOf("", "", 0) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(guard, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Called only after the reflective calls succeed, so a failure there skips super.onPause.
        super.onPause()
    }


    override fun getLayoutId(): Int = R.layout.fragment_wallet_conversion_cash

    companion object {
        @JvmField
        val STRING_TABLE = byteArrayOf(
            119, -23, -18, 79, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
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

        @JvmField
        val TABLE_CONSTANT = 169

        private val TAG: String = "ExchangeToCashActivity"

        // Rebuilds a string from the offsets stored in STRING_TABLE
        private fun decode(seed: Int, offset: Short, length: Short): String {
            val table = STRING_TABLE
            // Produces length + 5 bytes. The first byte is 101 - 2 * seed, and each following byte
            // is the previous value minus the next table entry minus 5. Table reading starts at
            // offset + 5. The bytes are read as ISO-8859-1, so each byte maps to exactly one
            // character.
            val size = length + 5
            var index = offset + 4
            var value = 101 - seed * 2
            val out = ByteArray(size)
            var position = -1
            val last = size - 1
            if (table == null) {
                value = index + -last - 5
                position = -1
            }
            while (true) {
                position++
                out[position] = value.toByte()
                // The loop ends only when position reaches the last index, so out is always filled
                // completely before the string is built.
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value = value + -table[index] - 5
            }
        }
    }
}
