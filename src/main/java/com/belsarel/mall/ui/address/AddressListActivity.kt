/*
 * Shows the address list screen: it hides the action bar, inflates its layout, puts an
 * AddressListFragment into the container frame and turns taps on the title or back icon into a
 * back exit. Before onCreate, onResume, onPause and attachBaseContext hand over to their
 * superclass versions, each resolves classes through ProtectedClasses.resolve, gets an object from
 * a static no-argument "ClientTransaction" method and calls a method on it with the application
 * context. decodeToken builds the strings those calls need from slices of ENCODED_BYTES.
 * isFromGrocery is static state, set through the companion and read when the fragment is built.
 */
package com.belsarel.mall.ui.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.belsarel.mall.R

import protection.ProtectedClasses

class AddressListActivity: AppCompatActivity(), View.OnClickListener {
    /** Decodes a string from a slice of [ENCODED_BYTES]. */
    private fun decodeToken(indexSeed: Int, charSeed: Byte, lengthSeed: Int): String {
        var current = 101 - (charSeed * 2)
        val table = ENCODED_BYTES
        val decoded = ByteArray(180 - lengthSeed)
        var index = 225 - indexSeed
        var position = -1
        var lastPosition = (180 - lengthSeed) + -1
        if (table != null) {
            while (true) {
                position++
                decoded[position] = current.toByte()
                if (position == lastPosition) {
                    break
                }
                // The running sum is an Int, and toByte keeps only its low 8 bits, so the sum may
                // move outside the byte range without failing.
                current += table[index].toInt() - 5
                index++
            }
        } else {
            current = lastPosition + index - 5
            index++
            while (true) {
                position++
                decoded[position] = current.toByte()
                if (position == lastPosition) {
                    break
                }
                current += table[index].toInt() - 5
                index++
            }
        }
        // ISO-8859-1 maps each byte to exactly one char, so the string has as many characters as
        // the array has bytes.
        return String(decoded, Charsets.ISO_8859_1)
    }

    /**
     * Ends with RESULT_OK and an intent whose EXTRA_IS_BACK is true, in place of the default back
     * behaviour, so the caller always gets a result intent when the screen is left this way.
     */
    public override fun onBackPressed() {
        val intent = Intent().also {
            it.putExtra(EXTRA_IS_BACK, true)
        }
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    /**
     * This override and the ones for getApplicationContext and getBaseContext only delegate, and
     * they declare nullable return types.
     */
    override fun getResources(): Resources? {
        return super.getResources()
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    public override fun onResume() {
        var context: Context? = baseContext
        // When there is no base context, a class and one of its static no-argument methods, both
        // named by decoded tokens, are looked up and invoked with a null receiver to get a
        // Context.
        if (context == null) {
            // Falls back to a context obtained reflectively
            val lookupClass = Class.forName(
                decodeToken(ENCODED_BYTES[94].toInt(), ENCODED_BYTES[37], ENCODED_BYTES[37].toInt() or 0x98)
            )
            context = lookupClass.getMethod(decodeToken(ENCODED_BYTES[128].toInt(), ENCODED_BYTES[206], 162))
                .invoke(null) as Context?
        }
        // Only the application context is passed on, never the activity itself.
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Hands the application context to a reflectively resolved runtime class
            val runtime: Any? = try {
                // The first resolve argument is 177 minus the sign of this packed position, so it
                // depends on that platform result.
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ProtectedClasses.resolve(
                    177 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    25 - Color.alpha(0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps failures, so the cause is rethrown when there is one, and any
                // failure ends onResume before super.onResume runs.
                throw e.cause ?: e
            }
            try {
                // The object returned by the no-argument "ClientTransaction" call is the receiver
                // of this one-argument call that takes the Context.
                val args = arrayOf<Any?>(context)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ProtectedClasses.resolve(
                    (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 143,
                    (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                    TextUtils.indexOf("", '0', 0) + 35
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(runtime, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass is called only after both reflective calls succeed.
        super.onResume()
    }

    public override fun attachBaseContext(context: Context?) {
        // A null context, or one without an application context, skips the hand-off and goes
        // straight to the superclass.
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            // Hands the application context to a reflectively resolved runtime class
            val runtime: Any? = try {
                (ProtectedClasses.resolve(
                    178 - TextUtils.indexOf("", ""),
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    25 - (ViewConfiguration.getEdgeSlop() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Both tokens are decoded again on every call and passed to "TargetApi" with the
            // context and a fixed int.
            val firstToken = decodeToken(BASE_VALUE - 3, ENCODED_BYTES[188], ENCODED_BYTES[188].toInt())
            val secondToken = decodeToken(ENCODED_BYTES[188].toInt(), ENCODED_BYTES[40], 175)
            try {
                val args = arrayOf<Any?>(applicationContext, firstToken, secondToken, -1320984155)
                // Here the sign is taken against -1 and not 0, so the first resolve argument is
                // 142, 143 or 144.
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ProtectedClasses.resolve(
                    (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 143,
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                    82 - AndroidCharacter.getMirror('0').code
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(runtime, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The base context is attached only after the "TargetApi" call returns.
        super.attachBaseContext(context)
    }

    companion object {
        /**
         * Public constants for callers of this screen, with EXTRA_IS_BACK as the key of the flag
         * that onBackPressed sets.
         */
        const val ADDRESS_JSON = "address.json"
        const val ADDRESS_RESULT = 200
        const val EXTRA_ADDRESS = "address"
        const val EXTRA_IS_BACK = "is_back"

        /**
         * Static, so the flag is shared by every instance and keeps its value until
         * setIsFromGrocery changes it. It must be set before onCreate to affect the fragment built
         * there.
         */
        private var isFromGrocery: Boolean = false
        @JvmField
        val ENCODED_BYTES = byteArrayOf(97, 16, -52, -125, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13,
            3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2,
            -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31,
            33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25,
            -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41,
            -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53,
            -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47,
            -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5,
            -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3,
            24, -6, 11, 4, -6, 9, 1, 8)

        /**
         * Used as BASE_VALUE - 3 = 221 for indexSeed, which starts decodeToken at index 225 - 221
         * = 4.
         */
        @JvmField
        val BASE_VALUE = 224

        fun setIsFromGrocery(isFromGrocery: Boolean) {
            this.isFromGrocery = isFromGrocery
        }
    }

    public override fun onClick(v: View?) {
        // Both views are looked up again on each click, and a tap on either one leaves the screen
        // through onBackPressed.
        if (v == findViewById<ImageView>(R.id.backImageView) || v == findViewById<TextView>(R.id.titleTextView)) {
            onBackPressed()
        }
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    /**
     * Follows the same steps as onResume, but the second call goes to a method named "value" on
     * the runtime object, and super.onPause runs last.
     */
    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            // Falls back to a context obtained reflectively
            val lookupClass = Class.forName(
                decodeToken(ENCODED_BYTES[94].toInt(), ENCODED_BYTES[37], ENCODED_BYTES[37].toInt() or 0x98)
            )
            context = lookupClass.getMethod(decodeToken(ENCODED_BYTES[128].toInt(), ENCODED_BYTES[206], 162))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Hands the application context to a reflectively resolved runtime class
            val runtime: Any? = try {
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ProtectedClasses.resolve(
                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 178,
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    Color.rgb(0, 0, 0) + 16777241
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                // resolveSizeAndState(0, 0, 0) yields 0 for an unspecified spec of size 0, so
                // first is 144.
                val first = 144 - View.resolveSizeAndState(0, 0, 0)
                val second = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ProtectedClasses.resolve(
                    first,
                    second,
                    34 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(runtime, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * The hand-off runs before super.onCreate, so a failure there stops the activity before any
     * layout is set.
     */
    public override fun onCreate(bundle: Bundle?) {
        var context: Context? = baseContext
        if (context == null) {
            // Falls back to a context obtained reflectively
            val lookupClass = Class.forName(
                decodeToken(ENCODED_BYTES[94].toInt(), ENCODED_BYTES[37], ENCODED_BYTES[37].toInt() or 0x98)
            )
            context = lookupClass.getMethod(decodeToken(ENCODED_BYTES[128].toInt(), ENCODED_BYTES[206], 162))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Hands the application context to a reflectively resolved runtime class
            val runtime: Any? = try {
                (ProtectedClasses.resolve(
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 178,
                    Color.red(0).toChar(),
                    25 - View.MeasureSpec.getMode(0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstToken = decodeToken(BASE_VALUE - 3, ENCODED_BYTES[188], ENCODED_BYTES[188].toInt())
            val secondToken = decodeToken(ENCODED_BYTES[188].toInt(), ENCODED_BYTES[40], 175)
            try {
                val args = arrayOf<Any?>(context, firstToken, secondToken, -1320984155)
                // lastIndexOf on an empty string returns -1, so first is 143 + 1 = 144.
                val first = 143 - TextUtils.lastIndexOf("", '0', 0)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val minVolume = AudioTrack.getMinVolume()
                (ProtectedClasses.resolve(
                    first,
                    ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                    34 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(runtime, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onCreate(bundle)
        // The layout supplies its own title and back views, which take the place of the action
        // bar.
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_address_list)

        // replace with disallowAddToBackStack means the fragment is never popped, so a back press
        // goes to onBackPressed. isFromGrocery is read at this moment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerMainFrameLayout, AddressListFragment.newInstance(isFromGrocery), AddressListFragment.TAG)
            .disallowAddToBackStack()
            .commit()

        // The activity listens for both views, and onClick tells them apart by comparing the view.
        findViewById<TextView>(R.id.titleTextView).setOnClickListener(this)
        findViewById<ImageView>(R.id.backImageView).setOnClickListener(this)
    }
}
