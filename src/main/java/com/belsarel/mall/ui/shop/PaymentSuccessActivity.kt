/*
 * Shows the confirmation screen after a checkout: it formats the paid total from the launching
 * intent, asks the checkout view model for the gem balance, and sends the user on to grocery,
 * purchases home or an order summary. attachBaseContext, onCreate, onResume and onPause each first
 * resolve an application context and hand it, through reflection, to a helper object fetched via
 * ClassTable, and only then run the framework's own step. onCreate needs a fixed order: set the
 * layout, inject the factory, register the gems observer, then request gems. Intent extras named
 * in the companion decide the order type, the origin and the order id.
 */
package com.belsarel.mall.ui.shop

import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.ui.checkout.di.DaggerOrdersComponent
import com.belsarel.mall.ui.checkout.di.OrdersComponent
import com.belsarel.mall.ui.checkout.viewmodel.CheckoutViewModel
import com.belsarel.mall.ui.checkout.viewmodel.CheckoutViewModelFactory
import com.belsarel.mall.ui.grocery.GroceryActivity
import com.belsarel.mall.ui.grocery.order.GroceryOrderSummaryActivity
import com.belsarel.mall.ui.ordersummary.OrderSummaryActivity
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen

import java.text.DecimalFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.lykashop_activity_payment_success.*

import common.AppLogger
import common.ClassTable
import o.PreferenceCache
import common.setOnClickAction

/**
 * Back presses are swallowed, so the user leaves only through the close, shop-again or view-more
 * controls.
 */
class PaymentSuccessActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TOTAL_PRICE = "extra_total_price"
        const val EXTRA_ORDER_TYPE = "order_type"
        /**
         * getOrderType falls back to this value, so an intent without EXTRA_ORDER_TYPE is treated
         * as a purchase; any value other than 1 takes the grocery branches.
         */
        const val PURCHASE_ORDER_TYPE = 1
        const val GROCERY_ORDER_TYPE = 2
        const val EXTRA_IS_FROM_GROCERY = "EXTRA_IS_FROM_GROCERY"
        const val EXTRA_ORDER_ID = "order_id"
        val TAG: String = javaClass.simpleName

        /**
         * Byte source read by decodeString; single entries such as 11, 41, 71, 105, 164 and 188
         * are also used as start and length arguments for the decoded names and tokens.
         */
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(47, -9, -87, -43, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
            -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22,
            2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36,
            24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14,
            -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1,
            14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
            -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
            15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
            -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
            1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        /**
         * ORed with 0xd4 to form an offset: 9 or 0xd4 is 221, so that decode starts reading the
         * table at index 225.
         */
        @JvmField
        val DECODE_SEED = 9

        // Decodes a string from ENCODED_STRINGS: each char is derived from the previous one and the next table byte.
        private fun decodeString(start: Byte, offset: Int, lengthBase: Short): String {
            // Bytes are consumed from four past the given offset.
            var index = offset + 4
            // The first output byte comes only from start (101 minus twice start); the table
            // supplies the later ones.
            var current = 101 - start * 2
            // Output length is lengthBase plus 5, so lengthBase 0 still yields five characters.
            val length = lengthBase + 5
            val table = ENCODED_STRINGS
            val decoded = ByteArray(length)
            var position = 0
            if (table == null) {
                current = index++ + -current - 5
            }
            while (true) {
                val next = position + 1
                // The byte is stored before the length check, so each pass writes exactly one
                // position.
                decoded[position] = current.toByte()
                if (next == length) {
                    // The hibyte constructor builds each char as zero high bits plus the unsigned
                    // byte, so a stored -1 becomes U+00FF.
                    return java.lang.String(decoded, 0).toString()
                }
                val delta = table[index]
                index++
                current = current + -delta - 5
                position = next
            }
        }
    }

    /**
     * Filled by ordersComponent.inject in onCreate; viewModel reads it on first access, so
     * touching viewModel before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: CheckoutViewModelFactory

    /**
     * Built on first use and depends on ShopModuleApp.ordersCoreComponent being set by then.
     */
    private val ordersComponent: OrdersComponent by lazy {
        DaggerOrdersComponent.builder()
            .ordersCoreComponent(ShopModuleApp.ordersCoreComponent)
            .build()
    }

    private val viewModel: CheckoutViewModel by viewModels {
        viewModelFactory
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Resolve a context, falling back to a reflectively looked-up one
        var baseContext: Context? = getBaseContext()
        // When no base context exists, a class and a static method named by decoded strings are
        // invoked with no receiver to supply one.
        if (baseContext == null) {
            val classStart = ENCODED_STRINGS[41]
            val contextClass = Class.forName(
                decodeString(classStart, classStart.toInt() or 0xb1, ENCODED_STRINGS[11].toShort())
            )
            baseContext = contextClass.getMethod(
                decodeString(ENCODED_STRINGS[105], 204, ENCODED_STRINGS[164].toShort())
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            // Narrowed to the application context so the helper does not hold this activity.
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // Obtain a helper instance through reflection and hand it the context
            val helper: Any? = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val length = PointF.length(0.0f, 0.0f)
                (ClassTable.lookup(
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 178,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps the target's exception; rethrowing the cause surfaces the
                // original error, and it propagates before super.onCreate runs.
                throw e.cause ?: e
            }
            val tokenStart = ENCODED_STRINGS[188]
            val tokenShort = tokenStart.toShort()
            // Both tokens are decoded again on every call rather than cached.
            val firstToken = decodeString(tokenStart, tokenShort.toInt(), (tokenShort.toInt() or 0xaf).toShort())
            val secondToken = decodeString(ENCODED_STRINGS[71], DECODE_SEED or 0xd4, ENCODED_STRINGS[188].toShort())
            try {
                (ClassTable.lookup(
                    143 - TextUtils.lastIndexOf("", '0'),
                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                    34 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(helper, baseContext, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Runs after the reflective hand-off, so the helper sees the context before the activity's
        // own setup.
        super.onCreate(savedInstanceState)

        // Must precede any use of the synthetic view properties below.
        setContentView(R.layout.lykashop_activity_payment_success)
        ordersComponent.inject(this)

        // Registered before getGems is called so the observer is attached when the request is
        // made.
        observeGetGemsOutcome()

        viewModel.getGems()

        setupCLickListner()

        amountFlagImageView.loadFlag()
        gemBalanceImageView.loadFlag()

        // Without the extra the price view keeps its layout text; e.g. 1234.5 formats as
        // "1,234.50" in an English locale.
        if (intent.hasExtra(EXTRA_TOTAL_PRICE)) {
            val totalPrice = intent.getDoubleExtra(EXTRA_TOTAL_PRICE, 0.0)
            val formatter = DecimalFormat("#,##0.00")
            priceTextView.text = formatter.format(totalPrice)
        }

        // track screen view
        val screen = if (isPurchaseOrder()) {
            PurchasesScreen.CHECKOUT_SUCESSFUL
        } else {
            GroceryScreen.CHECKOUT_SUCCESSFUL
        }
        this.trackViewAppScreen(screen)
    }

    public override fun attachBaseContext(context: Context?) {
        // A null context skips the hand-off but still reaches super.attachBaseContext.
        val appContext: Context? = context?.applicationContext
        if (appContext != null) {
            val helper: Any? = try {
                (ClassTable.lookup(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 178,
                    KeyEvent.normalizeMetaState(0).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val tokenStart = ENCODED_STRINGS[188]
            val tokenShort = tokenStart.toShort()
            val firstToken = decodeString(tokenStart, tokenShort.toInt(), (tokenShort.toInt() or 0xaf).toShort())
            val secondToken = decodeString(ENCODED_STRINGS[71], DECODE_SEED or 0xd4, ENCODED_STRINGS[188].toShort())
            try {
                // getMaxVolume returns 1.0, so 1 + 143 = 144 and the lookup matches onCreate's
                // second one.
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassTable.lookup(
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 143,
                    (Process.myTid() shr 22).toChar(),
                    34 - (Process.myPid() shr 22)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(helper, appContext, firstToken, secondToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective step runs before the base context is attached, so getBaseContext is still
        // null during it.
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context = super.getApplicationContext()

    /**
     * Nullable return is why the lifecycle methods check for null and fall back to the reflective
     * lookup.
     */
    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Not calling super is what keeps back navigation from finishing the activity.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    public override fun onPause() {
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val classStart = ENCODED_STRINGS[41]
            val contextClass = Class.forName(
                decodeString(classStart, classStart.toInt() or 0xb1, ENCODED_STRINGS[11].toShort())
            )
            baseContext = contextClass.getMethod(
                decodeString(ENCODED_STRINGS[105], 204, ENCODED_STRINGS[164].toShort())
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val helper: Any? = try {
                // 177 - (-1) = 178, the fraction of 0 is 0, and 26 - 1 = 25 since getMaxVolume is
                // 1.0, matching the other helper lookups.
                val classOffset = 177 - TextUtils.lastIndexOf("", '0')
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassTable.lookup(
                    classOffset,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                    26 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                // A packed child position has its top bit set and is negative, so -1 + 145 = 144.
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassTable.lookup(
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 145,
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    34 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(helper, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The framework pause runs only after the hand-off succeeds; a thrown cause skips it.
        super.onPause()
    }

    public override fun onResume() {
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val classStart = ENCODED_STRINGS[41]
            val contextClass = Class.forName(
                decodeString(classStart, classStart.toInt() or 0xb1, ENCODED_STRINGS[11].toShort())
            )
            baseContext = contextClass.getMethod(
                decodeString(ENCODED_STRINGS[105], 204, ENCODED_STRINGS[164].toShort())
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val helper: Any? = try {
                (ClassTable.lookup(
                    178 - TextUtils.indexOf("", ""),
                    (Process.myPid() shr 22).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 26
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                // normalizeMetaState(0) is 0, so this is 144; axisFromString("") returns -1,
                // making the last argument 34.
                val classOffset = KeyEvent.normalizeMetaState(0) + 144
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassTable.lookup(
                    classOffset,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                    33 - MotionEvent.axisFromString("")
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(helper, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    private fun isPurchaseOrder(): Boolean = getOrderType() == PURCHASE_ORDER_TYPE

    private fun getOrderType(): Int = intent.getIntExtra(EXTRA_ORDER_TYPE, PURCHASE_ORDER_TYPE)

    private fun isFromGrocery(): Boolean = intent.getBooleanExtra(EXTRA_IS_FROM_GROCERY, false)

    /**
     * The refresh flag is set before opening so the home screen reloads on arrival.
     */
    private fun goToPurchasesHome() {
        ShopHomeActivity.setDoRefresh(true)
        ShopHomeActivity.openActivity(this@PaymentSuccessActivity)
    }

    private fun setupCLickListner() {
        // Shop again and close share the same routing on the grocery-origin flag.
        shopAgainTextView.setOnClickAction {
            if (isFromGrocery()) {
                GroceryActivity.openActivity(this@PaymentSuccessActivity, true)
            } else {
                // navigate to purchases home
                goToPurchasesHome()
            }
        }

        closeImageView.setOnClickAction {
            if (isFromGrocery()) {
                GroceryActivity.openActivity(this@PaymentSuccessActivity, true)
            } else {
                // navigate to purchases home
                goToPurchasesHome()
            }
        }

        viewMoreTextView.setOnClickAction {
            // Inside run, this is the order id string; a missing or empty id makes the tap do
            // nothing.
            intent.getStringExtra(EXTRA_ORDER_ID)?.run {
                if (isNotEmpty()) {
                    // Picks the summary screen by order type, defaulting to the purchase summary.
                    if (isPurchaseOrder()) {
                        OrderSummaryActivity.openActivity(this@PaymentSuccessActivity, this)
                    } else {
                        GroceryOrderSummaryActivity.openActivity(this@PaymentSuccessActivity, this)
                    }
                }
            }
        }
    }

    private fun observeGetGemsOutcome() {
        // Tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.getGetGemsOutcome().observe(this) {
            when (it) {
                is Outcome.Success -> {
                    // The success payload wraps the response, whose own data field may be null, in
                    // which case nothing on screen changes.
                    val data = it.data.data
                    data?.let { gemsResponseData ->
                        PreferenceCache().saveGem(gemsResponseData)

                        // The shared balance changes only for a positive total; a zero or null
                        // total keeps the earlier value.
                        if ((gemsResponseData.totalGem ?: 0.0) > 0) {
                            ShopModuleApp.gemBalance = gemsResponseData.totalGem ?: 0.0
                        }

                        val formatter = DecimalFormat("#,##0.00")
                        // A null total shows as "0.00".
                        gemBalanceTextView.text = formatter.format(gemsResponseData.totalGem ?: 0.0)

                        // Only a successful result with data reveals the balance and hides the
                        // spinner; a failure leaves the spinner showing.
                        gemBalanceLinearLayout.visibility = View.VISIBLE
                        gemProgressBar.visibility = View.GONE
                    }
                }
                is Outcome.Failure -> {
                    // Failures are only logged; other outcome types match no branch and are
                    // ignored.
                    AppLogger.getInstance().error(TAG, "Error: ${it.e.localizedMessage}", it.e)
                }
            }
        }
    }
}
