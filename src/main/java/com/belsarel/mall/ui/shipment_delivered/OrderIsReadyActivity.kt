/*
 * Shows a delivered shipment's date and guarantee expiry, and lets the user confirm receipt.
 * openActivity packs the shipment values into the intent and also keeps the date in the companion.
 * onCreate reads those back, injects the view-model factory through the Dagger component and wires
 * the receive button to OrderIsReadyViewModel.receiveOrder; the outcome either finishes the screen
 * or shows a toast. isLoading is set before each request and cleared by the observer, so taps are
 * ignored while a request is pending. attachBaseContext, onCreate, onPause and onResume first
 * resolve classes through ClassResolver and invoke methods on them reflectively with the
 * application context, and only then call the superclass.
 */
package com.belsarel.mall.ui.shipment_delivered

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.extensions.toOrderStatusDateFormat
import com.belsarel.mall.core.extensions.toShipmentStatusFormat
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.ordersummary.di.DaggerOrdersDetailsComponent
import com.belsarel.mall.ui.ordersummary.di.OrdersDetailsComponent
import com.belsarel.mall.ui.shipment_delivered.viewmodel.OrderIsReadyViewModel
import com.belsarel.mall.ui.shipment_delivered.viewmodel.OrderIsReadyViewModelFactory
import com.belsarel.mall.util.network.Outcome

import java.util.Date

import javax.inject.Inject

import o.ClassResolver

class OrderIsReadyActivity : AppCompatActivity() {
    companion object {

        /**
         * Intent extra keys shared by openActivity, which writes them, and the lazy properties and
         * onCreate, which read them back.
         */
        private const val EXTRA_SHIPMENT_ID = "extra_shipment_id"
        private const val EXTRA_STATUS_REMARK = "extra_status_remark"
        private const val EXTRA_ORDER_REFERENCE = "extra_order_reference"
        private const val EXTRA_CREATED_AT = "extra_created_at"
        private const val EXTRA_ORDER_PRODUCT = "extra_order_product"
        /**
         * This is held in the companion and is also passed as an intent extra. The companion copy
         * survives only while the process does, so onCreate reads the extra first and falls back
         * to this value.
         */
        private var createdAt: Date? = null

        // Encoded name table read by decode()
        @JvmField
        val ENCODED_TABLE = byteArrayOf(75, 46, -5, 14, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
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
         * Only used through its bitwise or with 8, which becomes the lengthKey argument of decode
         * wherever the base context is missing.
         */
        @JvmField
        val DECODE_KEY = 146

        /**
         * Builds the intent and starts the activity from the given context. The date travels
         * twice: as epoch milliseconds in the intent, and as the companion field.
         */
        fun openActivity(
            context: Context,
            shipmentId: String,
            statusRemark: String,
            createdAt:Date,
            orderReference: String,
            orderedProductsList: MutableList<OrderedProduct>
        ) {
            val intent = Intent(
                context,
                OrderIsReadyActivity::class.java
            ).apply {
                putExtra(EXTRA_SHIPMENT_ID, shipmentId)
                putExtra(EXTRA_STATUS_REMARK, statusRemark)
                putExtra(EXTRA_ORDER_REFERENCE, orderReference)
                putExtra(EXTRA_CREATED_AT, createdAt.time)
                // putParcelableArrayListExtra takes an ArrayList, so the MutableList is copied
                // into one; OrderedProduct must therefore be Parcelable.
                putParcelableArrayListExtra(EXTRA_ORDER_PRODUCT, ArrayList(orderedProductsList))
            }
            // Inside the companion, this.createdAt names the companion property, while plain
            // createdAt would be the parameter, so the qualifier is what stores the date.
            this.createdAt = createdAt
            context.startActivity(intent)
        }

        // Rebuilds a name from ENCODED_TABLE; each char is a running sum over the table
        private fun decode(lengthKey: Short, seedKey: Byte, offsetKey: Short): String {
            // The result has 180 - lengthKey characters. A lengthKey of 180 gives an empty array,
            // and the first write then throws ArrayIndexOutOfBoundsException; a larger key gives a
            // negative size and throws as well.
            val length = 180 - lengthKey
            val table: ByteArray? = ENCODED_TABLE
            // value is the first character. Each later one is the previous value minus the next
            // table byte minus 5. With seedKey 1, the first value is 59; if the next byte were
            // -10, the second would be 59 + 10 - 5 = 64.
            var value = seedKey * 2 + 57
            // Start position in ENCODED_TABLE. Reading length - 1 bytes from here must stay inside
            // the table, or table!![index] throws.
            var index = 225 - offsetKey
            val out = ByteArray(length)
            var position: Int
            if (table == null) {
                value = index++ + -value - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                // Only the low 8 bits are stored, so a running value outside the byte range wraps.
                out[position] = value.toByte()
                if (next == length) {
                    // Masking with 0xff maps each stored byte to a char in 0..255 rather than a
                    // negative code.
                    return String(CharArray(length) { (out[it].toInt() and 0xff).toChar() })
                }
                val step = table!![index]
                index++
                value = value + -step - 5
                position = next
            }
        }
    }

    /**
     * Built on first access from the app-wide ordersCoreComponent. The first access is the inject
     * call in onCreate.
     */
    private val orderDetailsComponent: OrdersDetailsComponent by lazy {
        DaggerOrdersDetailsComponent.builder().ordersCoreComponent(
            ShopModuleApp.ordersCoreComponent
        ).build()
    }

    /**
     * Filled by orderDetailsComponent.inject in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderIsReadyViewModelFactory: OrderIsReadyViewModelFactory

    /**
     * Must not be touched before injection, because the provider needs the factory.
     * ViewModelProvider hands back the same instance for this activity across configuration
     * changes.
     */
    private val orderIsReadyViewModel: OrderIsReadyViewModel by lazy {
        ViewModelProvider(
            this,
            orderIsReadyViewModelFactory
        ).get(OrderIsReadyViewModel::class.java)
    }

    /**
     * A missing extra becomes an empty string. An empty shipmentId makes both the receive and the
     * return click handlers do nothing.
     */
    private val shipmentId: String by lazy { intent.getStringExtra(EXTRA_SHIPMENT_ID) ?: "" }
    private val statusRemark: String by lazy { intent.getStringExtra(EXTRA_STATUS_REMARK) ?: "" }
    private val orderReference: String by lazy { intent.getStringExtra(EXTRA_ORDER_REFERENCE) ?: "" }

    /**
     * True from the receive tap until the outcome observer runs. It guards against sending a
     * second request.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without an attached base context, the context is obtained through a reflectively resolved class
        var baseContext = getBaseContext()
        // With no base context, a class name and a static method name are rebuilt by decode. The
        // class is loaded with Class.forName, and the method is invoked with no receiver; its
        // result is cast to Context?.
        if (baseContext == null) {
            val lengthKey = (DECODE_KEY or 8).toShort()
            val table = ENCODED_TABLE
            val holder = Class.forName(decode(lengthKey, (-table[191]).toByte(), table[5].toShort()))
            val table1 = ENCODED_TABLE
            baseContext = holder.getMethod(decode(162, table1[11], table1[150].toShort()))
                .invoke(null) as Context?
        }
        // Every reflective call below receives the application context, not the activity's own.
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // The keys passed to ClassResolver.resolve come from platform calls. The float
            // comparison turns maxVolume into 1, 0 or -1, which is subtracted from 179. The
            // resolved class's no-argument static method "ClientTransaction" supplies the receiver
            // for the next call.
            val instance = try {
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(179
                        - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    TextUtils.getTrimmedLength("").toChar(), View.getDefaultSize(0, 0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Failures inside a reflective call arrive wrapped, so the cause is rethrown to
                // surface the underlying exception. When there is no cause, the caught exception
                // itself is rethrown.
                throw e.cause ?: e
            }
            val table = ENCODED_TABLE
            // Two strings are decoded with the same table positions that attachBaseContext uses,
            // and are passed with the context and a fixed int.
            val first = decode(table[188].toShort(), table[71], 221)
            val seed = ENCODED_TABLE[188]
            val second = decode(175, seed, seed.toShort())
            try {
                // Slot order must match the parameter types Context, String, String, int requested
                // from getMethod("TargetApi"), or invoke throws IllegalArgumentException.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = second
                args[1] = first
                args[0] = baseContext
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(144
                        - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(), View.MeasureSpec.getMode(0) + 34) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Runs only after both reflective calls succeed, since any failure above is rethrown
        // before reaching here.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_is_ready)

        // Must come before any use of orderIsReadyViewModel, which first reads the injected
        // factory at the observe call below.
        orderDetailsComponent.inject(this)

        findViewById<TextView>(R.id.tv_title).text = getString(R.string.order_status)

        // The extra is preferred because the intent outlives the process, while the companion
        // field is lost on process death.
        val dateDelivered = if (intent.hasExtra(EXTRA_CREATED_AT)) {
            Date(intent.getLongExtra(EXTRA_CREATED_AT, 0L))
        } else {
            createdAt
        }
        // This throws NullPointerException if neither the extra nor createdAt was set.
        findViewById<TextView>(R.id.tv_date_delivered).text = dateDelivered!!.toOrderStatusDateFormat()

        // The guarantee ends three days after delivery. For example, a delivery at 1,000 ms gives
        // 1,000 + 3 × 86,400,000 = 259,201,000 ms.
        val dateExpired = Date(dateDelivered.time + DateUtils.DAY_IN_MILLIS*3)

        findViewById<TextView>(R.id.tv_lyka_guarantee).text = resources.getString(R.string.ykashop_lyka_guarantee_expires_on_x, dateExpired.toShipmentStatusFormat())

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        // Success closes the screen and failure shows a toast. Every outcome then restores the
        // button label and clears isLoading, so another attempt is possible after a failure.
        orderIsReadyViewModel.updateShipmentStatusOutcome.observe(this) {outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    finish()
                }

                is Outcome.Failure -> {
                    Toast.makeText(this, "Receive order failed", Toast.LENGTH_SHORT).show()
                }
                else -> { /* Do nothing */
                }
            }

            findViewById<TextView>(R.id.tv_order_receive).hideProgress(R.string.order_receive)
            isLoading = false
        }

        findViewById<LinearLayout>(R.id.ll_order_receive).setOnClickListener {
            // Ignores taps while a request is pending, and ignores them entirely when no shipment
            // id was passed.
            if (!isLoading && shipmentId.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_order_receive).showProgress {
                    progressColor = ContextCompat.getColor(this@OrderIsReadyActivity, R.color.red)
                }

                // Set before calling the view model, so a tap arriving before the outcome is
                // delivered is dropped.
                isLoading = true

                orderIsReadyViewModel.receiveOrder(
                    shipmentId = shipmentId,
                    statusRemark = statusRemark,
                    orderReferenceNumber = orderReference
                )
            }
        }

        findViewById<TextView>(R.id.tv_request_for_return).setOnClickListener {
            if (shipmentId.isNotEmpty()) {
                // No action is taken for a return request
            }
        }
    }

    /**
     * Runs before onCreate. It performs the same resolve-and-invoke pair as onCreate with
     * newBase's application context, and skips it when newBase is null. The superclass is attached
     * only after both calls succeed.
     */
    override fun attachBaseContext(newBase: Context?) {
        val appContext: Context? = if (newBase != null) {
            newBase.applicationContext
        } else {
            newBase
        }
        if (appContext != null) {
            val instance = try {
                (ClassResolver.resolve(178
                        - (KeyEvent.getMaxKeyCode() shr 16), Drawable.resolveOpacity(0, 0).toChar(),
                    25 - Gravity.getAbsoluteGravity(0, 0)) as Class<*>).getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val table = ENCODED_TABLE
            val first = decode(table[188].toShort(), table[71], 221)
            val seed = ENCODED_TABLE[188]
            val second = decode(175, seed, seed.toShort())
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = second
                args[1] = first
                args[0] = appContext
                (ClassResolver.resolve(144 - View.MeasureSpec.getMode(0),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    34 - TextUtils.indexOf("", "", 0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context = super.getApplicationContext()

    /**
     * Declared nullable so that onCreate, onPause and onResume can test for a missing base context
     * before using it.
     */
    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Uses the same context lookup as onCreate. It then calls the one-argument "value" method on
     * the resolved instance with the application context, before the superclass pauses.
     */
    override fun onPause() {
        var baseContext = getBaseContext()
        if (baseContext == null) {
            val lengthKey = (DECODE_KEY or 8).toShort()
            val table = ENCODED_TABLE
            val holder = Class.forName(decode(lengthKey, (-table[191]).toByte(), table[5].toShort()))
            val table1 = ENCODED_TABLE
            baseContext = holder.getMethod(decode(162, table1[11], table1[150].toShort()))
                .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val instance = try {
                (ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 178,
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    24 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>).getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(baseContext)
                val classKey = 144 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassResolver.resolve(classKey,
                    (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                    34 - View.MeasureSpec.getSize(0)) as Class<*>).getMethod("value", Context::class.java)
                    .invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * Mirrors onPause, but calls a one-argument "ClientTransaction" method on the resolved
     * instance. The superclass resumes only if both reflective calls succeed.
     */
    override fun onResume() {
        var baseContext = getBaseContext()
        if (baseContext == null) {
            val lengthKey = (DECODE_KEY or 8).toShort()
            val table = ENCODED_TABLE
            val holder = Class.forName(decode(lengthKey, (-table[191]).toByte(), table[5].toShort()))
            val table1 = ENCODED_TABLE
            baseContext = holder.getMethod(decode(162, table1[11], table1[150].toShort()))
                .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val instance = try {
                (ClassResolver.resolve(ExpandableListView.getPackedPositionChild(0L)
                        + 179, View.combineMeasuredStates(0, 0).toChar(), 25 - TextUtils.getTrimmedLength("")) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(baseContext)
                val classKey = View.getDefaultSize(0, 0) + 144
                val charKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassResolver.resolve(classKey, charKey,
                    35 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }
}
