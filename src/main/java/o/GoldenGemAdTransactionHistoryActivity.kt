/*
 * Shows a paged list of ad-credit transactions under a header with the credit balance and its
 * currency. start() puts the two extras in an Intent. onCreate inflates the binding and wires the
 * list and header: the view model's transaction history goes to the adapter, its load state drives
 * the refresh spinner and the empty, loading or error views, and its balance replaces the header
 * values that were first taken from the extras. Before calling super, onCreate, attachBaseContext,
 * onPause and onResume resolve classes at runtime through ClassResolver and call methods on them
 * by reflection with the application context. decodeString builds the class and method names those
 * calls use from the STRING_DATA table.
 */
package o

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.campaigns.R
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistory
import com.belsarel.commons.repository.network.error.ErrorType
import java.util.Locale

/**
 * Serves as the adapter's item listener and as the swipe-refresh listener, so both row taps and
 * pull-to-refresh gestures come back into this class.
 */
class GoldenGemAdTransactionHistoryActivity : AppCompatActivity(),
    TransactionAdapter.ItemActionListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned only in onCreate, after super.onCreate, so any use before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CampaignActivityTransactionHistoryListBinding

    private val viewModel: GoldenGemAdCreditsViewModel by viewModels()
    /**
     * Built on first access in setupTransactionList and passed this activity as its item listener.
     */
    private val adapter by lazy { TransactionAdapter(this) }
    /**
     * Read once on first access. A missing extra becomes an empty string, so the header shows
     * blank text until the balance arrives.
     */
    private val adCredits: String by lazy { intent.getStringExtra(EXTRA_CREDITS) ?: "" }
    private val adCurrency: String by lazy { intent.getStringExtra(EXTRA_CURRENCY) ?: "" }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Hands the application context to a class resolved at runtime before the screen is set up
        var context: Context? = baseContext
        // baseContext can be null at this point. In that case a context is taken from a static
        // no-argument method on a class whose names come from decodeString.
        if (context == null) {
            context = Class.forName(decodeString(154, 178, STRING_DATA[191].toShort()))
                .getMethod(decodeString(162, 203, (-STRING_DATA[11]).toByte().toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // The instance comes from a static no-argument method named ClientTransaction on the
            // resolved class.
            val instance = try {
                // PointF.length(0, 0) is 0, so the sign expression adds 0 and the first resolve
                // argument is 178.
                val length = PointF.length(0.0f, 0.0f)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 178,
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    26 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException. Rethrowing the cause
                // raises the real exception, and that ends onCreate before super.onCreate runs.
                throw e.cause ?: e
            }
            val firstArgument = decodeString(
                STRING_DATA[188].toShort(),
                STRING_DATA[105].toShort(),
                STRING_DATA[40].toShort()
            )
            val secondArgument = decodeString(175, 220, STRING_DATA[188].toShort())
            // Calls TargetApi on the instance with the application context, the two decoded
            // strings and a fixed int.
            try {
                (ClassResolver.resolve(
                    Color.green(0) + 144,
                    (Process.myTid() shr 22).toChar(),
                    TextUtils.indexOf("", '0', 0) + 35
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.java
                    )
                    .invoke(instance, context, firstArgument, secondArgument, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onCreate runs only after the reflective block. The binding must exist before
        // either setup method touches the views.
        super.onCreate(savedInstanceState)
        binding = CampaignActivityTransactionHistoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTransactionList()
        setupToolbarAndTitle()
    }

    private fun setupToolbarAndTitle() {
        // The first header values come from the Intent extras. observeAdCreditBalance overwrites
        // them when balance data is emitted.
        binding.titleTextView.text = getString(R.string.campaign_ad_transaction_details_title)
        binding.adCreditCurrencyTextView
            .text =
            getString(R.string.campaign_ad_credit_lbl, adCurrency.uppercase(Locale.getDefault()))
        binding.adCreditTextView.text = adCredits
        observeAdCreditBalance()
        // The toolbar's navigation icon acts like the system back action.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setupTransactionList() {
        // The spinner is turned on before the observers are attached. It stays on until the
        // load-state observer reports SUCCESS, INITIAL_RUNNING or FAILED.
        binding.transactionSwipeRefreshList.isRefreshing = true
        binding.transactionSwipeRefreshList.setOnRefreshListener(this)

        binding.transactionRecyclerView.recyclerView.adapter = adapter

        // Each PagedList emitted by the view model goes through submitTransactions to the adapter.
        viewModel.transactionHistory.observe(this) { submitTransactions(it) }

        binding.transactionRecyclerView.setOnRetryClickListener { viewModel.retry() }

        // Of the callback values, only the state's status and empty flag and the error's errorType
        // are read here.
        viewModel.loadState.observeResult(this) { state, loading, s, error ->
            when (state?.status) {
                LoadState.SUCCESS -> {
                    // On a successful load with no rows, the empty-state texts are shown.
                    // Otherwise any earlier empty state is cleared.
                    if (state?.empty == true) {
                        binding.transactionRecyclerView.showEmptyState(
                            R.string.campaigns_no_ad_credit_transaction_title,
                            R.string.campaigns_empty_ad_credit_transaction_history
                        )
                    } else {
                        binding.transactionRecyclerView.clearEmptyState()
                    }
                    binding.transactionSwipeRefreshList.isRefreshing = false
                }
                LoadState.INITIAL_RUNNING -> {
                    binding.transactionSwipeRefreshList.isRefreshing = false
                    // The loading message appears only when the adapter holds no items. A refresh
                    // over rows already shown therefore keeps those rows visible.
                    if (adapter.itemCount == 0) {
                        binding.transactionRecyclerView.showMessage(
                            R.string.campaigns_no_ad_credit_transaction_loading,
                            R.string.campaigns_no_ads_at_all_hint_loading
                        )
                    }
                }
                LoadState.FAILED -> {
                    binding.transactionSwipeRefreshList.isRefreshing = false
                    // The flag is true only when the error's errorType string equals the
                    // NETWORK_ERROR name. Any other error, or a null error, passes false.
                    binding.transactionRecyclerView.showError(error?.errorType == ErrorType.NETWORK_ERROR.name)
                }
                else -> {}
            }
        }
    }

    private fun submitTransactions(list: PagedList<GoldenGemTransactionHistory>?) {
        // Logs the list's string form on every emission, including null.
        Logger.log(ACTIVITY_TAG, "transactionHistoryList == $list")
        adapter.submitList(list)
    }

    private fun observeAdCreditBalance() {
        // When the second callback value is true and a view state exists, the header takes the
        // balance and country code from it. A true value with a null state shows "0.00". A false
        // value makes the balance text visible and shows "0.00".
        viewModel.adCreditBalance.observeResult(this) { viewState, loading, s, error ->
            if (loading) {
                Logger.log(ACTIVITY_TAG, "AdCreditBalanceViewState = $viewState")
                if (viewState != null) {
                    binding.adCreditTextView.text = viewState.totalGemDisplay
                    // Passes the balance display and country code to the view model, with null
                    // values replaced by empty strings.
                    viewModel.updateCurrency(
                        viewState.totalGemDisplay ?: "",
                        viewState.countryCode ?: ""
                    )
                    binding.adCreditCurrencyTextView.visibility = View.VISIBLE
                    // A null country code turns into an empty label argument rather than leaving
                    // the extra-based currency in place.
                    binding.adCreditCurrencyTextView
                        .text =
                        getString(
                            R.string.campaign_ad_credit_lbl,
                            viewState.countryCode?.uppercase(Locale.getDefault()) ?: ""
                        )
                } else {
                    binding.adCreditTextView.text = "0.00"
                }
            } else {
                binding.adCreditTextView.visibility = View.VISIBLE
                binding.adCreditTextView.text = "0.00"
            }
        }
    }

    /**
     * The position is not used. Navigation relies only on the item's id and type, with null
     * replaced by an empty string.
     */
    override fun onItemAction(position: Int, item: GoldenGemTransactionHistory) {
        TransactionDetailNavigator.navigate(
            this,
            item.id ?: "",
            item.type ?: ""
        )
    }

    /**
     * Each pull calls invalidateSource and then refresh. The spinner is turned off later by the
     * load-state observer, not here.
     */
    override fun onRefresh() {
        viewModel.invalidateSource()
        viewModel.refresh()
    }

    public override fun attachBaseContext(context: Context?) {
        // Hands the application context to a class resolved at runtime
        val appContext: Context? = if (context != null) context.applicationContext else context
        if (appContext != null) {
            // Same static lookup as in onCreate. Here the resolve arguments come from other
            // platform calls that return fixed values for zero or empty input.
            val instance = try {
                (ClassResolver.resolve(
                    178 - Color.blue(0),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    TextUtils.indexOf("", '0') + 26
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstArgument = decodeString(
                STRING_DATA[188].toShort(),
                STRING_DATA[105].toShort(),
                STRING_DATA[40].toShort()
            )
            val secondArgument = decodeString(175, 220, STRING_DATA[188].toShort())
            try {
                (ClassResolver.resolve(
                    144 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 34
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.java
                    )
                    .invoke(instance, appContext, firstArgument, secondArgument, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super is called last. The reflective calls therefore use the context parameter, because
        // the activity's own base context is not attached until this call.
        super.attachBaseContext(context)
    }

    /**
     * These three overrides only delegate to the superclass. The first two widen the return type
     * to nullable.
     */
    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    /**
     * Uses the same fallback lookup as onCreate. The resolved instance then receives the
     * application context through a method named value before super.onPause runs.
     */
    public override fun onPause() {
        // Passes the application context to a class resolved at runtime
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString(154, 178, STRING_DATA[191].toShort()))
                .getMethod(decodeString(162, 203, (-STRING_DATA[11]).toByte().toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                // Color.alpha(0) is 0, so classId is 178. complexToFloat(0) and complexToFraction
                // of 0 are both 0, which makes the other two arguments char 0 and 25.
                val classId = Color.alpha(0) + 178
                val complexToFloat = TypedValue.complexToFloat(0)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(
                    classId,
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                    25 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                // As in onCreate, the underlying cause is rethrown, so super.onPause is skipped
                // when this fails.
                throw e.cause ?: e
            }
            try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 144,
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    View.combineMeasuredStates(0, 0) + 34
                ) as Class<*>)
                    .getMethod("value", Context::class.java)
                    .invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * Uses the same fallback lookup as onCreate. It then calls the one-parameter ClientTransaction
     * overload with the application context before super.onResume.
     */
    public override fun onResume() {
        // Passes the application context to a class resolved at runtime
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString(154, 178, STRING_DATA[191].toShort()))
                .getMethod(decodeString(162, 203, (-STRING_DATA[11]).toByte().toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                (ClassResolver.resolve(
                    ((Process.getThreadPriority(0) + 20) shr 6) + 178,
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    Color.argb(0, 0, 0, 0) + 25
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val uptimeMillis = SystemClock.uptimeMillis()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(
                    145 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                    View.getDefaultSize(0, 0) + 34
                ) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    companion object {
        /**
         * These functions expose the private tag and extra keys to code outside the companion.
         */
        fun getTag() = ACTIVITY_TAG
        fun getExtraCreditsKey() = EXTRA_CREDITS
        fun getExtraCurrencyKey() = EXTRA_CURRENCY
        const val MAGIC_NUMBER: Int = 145

        @JvmField
        val STRING_DATA: ByteArray = byteArrayOf(
            69, -35, 96, -34, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13,
            3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2,
            -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31,
            33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25,
            -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41,
            -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53,
            -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47,
            -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5,
            -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3,
            24, -6, 11, 4, -6, 9, 1, 8
        )

        private const val ACTIVITY_TAG = "GoldenGemAdTransactionHistoryActivity"

        private const val EXTRA_CREDITS = "AD_CREDITS"
        private const val EXTRA_CURRENCY = "AD_CURRENCY"

        /**
         * Callers must pass the credits and currency strings that the header shows before the live
         * balance is loaded.
         */
        fun start(context: Context, adCredits: String, adCurrency: String) {
            Intent(context, GoldenGemAdTransactionHistoryActivity::class.java)
                .apply {
                    putExtra(EXTRA_CREDITS, adCredits)
                    putExtra(EXTRA_CURRENCY, adCurrency)
                }
                .also { context.startActivity(it) }
        }

        // Rebuilds a string from STRING_DATA: each byte is the previous one plus the next data step minus 5
        private fun decodeString(lengthOffset: Short, dataOffset: Short, seed: Short): String {
            val data = STRING_DATA
            // The first output byte is seed * 2 + 57. For example, a seed of 10 gives 77.
            var current = seed * 2 + 57
            // The output length is 180 minus lengthOffset, so 175 gives five characters. A
            // lengthOffset of 180 gives an empty array, and the first write then throws. A larger
            // value makes the array size negative and throws.
            val length = 180 - lengthOffset
            // position is increased before each read, so the first step comes from dataOffset + 5.
            // A result of length n reads up to index dataOffset + 3 + n, and that index must lie
            // inside STRING_DATA.
            var position = dataOffset + 4
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (data == null) {
                index = 0
                current = last + position - 5
            } else {
                index = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so current may drift outside the byte range
                // without an error.
                result[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    // ISO_8859_1 maps each byte to exactly one character, so the string length
                    // equals the computed length.
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val step = data[position]
                index = next
                // Steps are signed bytes, so each one adds a value from -128 to 127, minus 5, to
                // the running value.
                current = current + step - 5
            }
        }
    }

}
