package com.belsarel.mall.ui.checkout

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.mall.R
import com.belsarel.mall.util.CartItem
import com.belsarel.mall.util.ShoppingCart
import com.belsarel.mall.util.extensions.hideKeyboard
import o.`MediaSessionCompat$MediaSessionImplBase$Command` as Command

/**
 * Hosts CheckoutFragment and passes it the cart items from the launching intent, plus whether
 * every item ships free.
 */
class CheckoutActivity : AppCompatActivity() {

    companion object {
        const val CART_ITEM = "CART_ITEM"

        // Encoded string table read by decodeString
        @JvmField
        val encodedStrings = byteArrayOf(46, 116, 10, 3, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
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
         * Never read in this file; decodeString takes its lengths as offsets from 180, not from
         * this value.
         */
        const val ENCODED_STRINGS_CONSTANT = 172

        // Rebuilds a string from the deltas stored in encodedStrings
        private fun decodeString(seed: Byte, lengthOffset: Int, start: Int): String {
            // Output length is 180 minus lengthOffset, so lengthOffset must not exceed 180. With
            // 180 the ByteArray is empty, but the loop still writes position 0 and throws.
            val length = 180 - lengthOffset
            // Deltas are read from start + 4 onward. A string of length n reads n - 1 deltas, so
            // start + 4 + n - 1 must stay within encodedStrings.
            var index = start + 4
            // Byte arithmetic widens to Int here. toByte() keeps only the low eight bits, so
            // values that drift past the byte range wrap around.
            var value = seed * 2 + 57
            val table = encodedStrings
            val decoded = ByteArray(length)
            var position = 0
            while (true) {
                decoded[position] = value.toByte()
                if (++position == length) {
                    // ISO-8859-1 maps each byte to one char, so the string length always equals
                    // the computed length.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val delta = table[index]
                index++
                value = value - delta - 5
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // baseContext can be null only before attachBaseContext has run. The reflective lookup
        // below covers that case.
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString((-encodedStrings[191]).toByte(), 154, 179))
                .getMethod(decodeString(encodedStrings[11], 162, 204))
                .invoke(null) as Context?
        }
        // Only the application context is handed to the hooks, so they never keep a reference to
        // this Activity.
        context = context?.applicationContext
        if (context != null) {
            // Hooks resolved and invoked by reflection
            val hooks = try {
                (Command.value(
                    178 - Gravity.getAbsoluteGravity(0, 0),
                    (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                    25 - Drawable.resolveOpacity(0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps a failure in InvocationTargetException. Rethrowing the cause
                // exposes the hook's own exception, and the Activity does not start when it fails.
                throw e.cause ?: e
            }
            // Built from the same arguments as in attachBaseContext, so both calls pass identical
            // strings.
            val first = decodeString(encodedStrings[71], encodedStrings[188].toInt(), encodedStrings[188].toInt())
            val second = decodeString(encodedStrings[188], encodedStrings[188].toInt() or 0xaf, 221)
            try {
                (Command.value(
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 144,
                    Color.red(0).toChar(),
                    33 - TextUtils.lastIndexOf("", '0', 0)
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(hooks, context, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The hooks must run before super.onCreate, so they are in place before the fragment
        // manager and views are set up.
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_checkout)
        val checkoutFragment = CheckoutFragment.newInstance()
        val shoppingCartItems =
            intent.getParcelableArrayListExtra<CartItem>(CART_ITEM) as ArrayList<CartItem>
        // Starts true, so an empty cart counts as free shipping.
        var isFreeShipping = true
        shoppingCartItems.run {
            if (isNotEmpty()) {
                for (item in this) {
                    // A null hasFreeShipping leaves the flag unchanged. Only an explicit false
                    // turns free shipping off.
                    item.product.hasFreeShipping?.let {
                        if (it.not()) {
                            isFreeShipping = false
                        }
                    }
                }
            }
        }
        // Set before the transaction commits, so the fragment sees both values when it attaches.
        checkoutFragment.apply {
            freeShipping = isFreeShipping
            shoppingCart = ShoppingCart(shoppingCartItems)
        }

        // Using replace with a tag keeps one CheckoutFragment in the container. It is not added to
        // the back stack, so Back leaves the Activity directly.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container_main,
                checkoutFragment,
                CheckoutFragment.TAG
            )
            .disallowAddToBackStack()
            .commit()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Hides the keyboard on every touch while a view has focus. The event is still passed on, so
     * taps keep working.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        currentFocus?.let {
            hideKeyboard()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Runs the same setup as onCreate but uses the incoming context, since baseContext is not
     * attached yet at this point.
     */
    public override fun attachBaseContext(context: Context?) {
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            val hooks = try {
                (Command.value(
                    View.MeasureSpec.getSize(0) + 178,
                    View.combineMeasuredStates(0, 0).toChar(),
                    25 - Color.red(0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = decodeString(encodedStrings[71], encodedStrings[188].toInt(), encodedStrings[188].toInt())
            val second = decodeString(encodedStrings[188], encodedStrings[188].toInt() or 0xaf, 221)
            try {
                (Command.value(
                    144 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (-1 - Process.getGidForName("")).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 34
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(hooks, applicationContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Called after the hooks, so a hook failure stops the base context from being attached.
        super.attachBaseContext(context)
    }

    /**
     * These overrides only delegate to super.
     */
    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Calls the hook's value(Context) before super.onPause.
     */
    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString((-encodedStrings[191]).toByte(), 154, 179))
                .getMethod(decodeString(encodedStrings[11], 162, 204))
                .invoke(null) as Context?
        }
        context = context?.applicationContext
        if (context != null) {
            val hooks = try {
                // elapsedRealtime is positive, so compareTo(0L) yields 1.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (Command.value(
                    elapsedRealtime.compareTo(0L) + 177,
                    (48 - AndroidCharacter.getMirror('0').code).toChar(),
                    View.resolveSize(0, 0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val length = PointF.length(0.0f, 0.0f)
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (Command.value(
                    Gravity.getAbsoluteGravity(0, 0) + 144,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    34 - packedPosition.compareTo(0L)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(hooks, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    public override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            context = Class.forName(decodeString((-encodedStrings[191]).toByte(), 154, 179))
                .getMethod(decodeString(encodedStrings[11], 162, 204))
                .invoke(null) as Context?
        }
        context = context?.applicationContext
        if (context != null) {
            val hooks = try {
                val uptimeMillis = SystemClock.uptimeMillis()
                (Command.value(
                    178 - View.getDefaultSize(0, 0),
                    (1 - uptimeMillis.compareTo(0L)).toChar(),
                    25 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (Command.value(
                    143 - TextUtils.lastIndexOf("", '0', 0, 0),
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    34 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(hooks, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Hooks run before super.onResume, mirroring the order used in onPause.
        super.onResume()
    }
}
