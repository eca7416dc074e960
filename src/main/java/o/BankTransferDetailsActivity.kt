/*
 * Shows a bank-transfer screen. onViewReady reads the transfer figures from the extras and opens
 * either a bank-data fragment or a details fragment that carries those figures. attachBaseContext,
 * onResume and onPause each run a reflective step before calling the superclass: a class comes
 * from ProtectedClassLoader, a no-argument static "ClientTransaction" call returns an instance,
 * and a Context-taking method is called on that instance. Failures in these steps are rethrown as
 * their underlying cause. The companion decode routine rebuilds strings from the ENCODED_STRINGS
 * delta table.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.belsarel.R
import com.belsarel.service.storage.model.BankDataModel

class BankTransferDetailsActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.core_activity_default

    override fun initialize() {
        setupToolbar()
    }

    override fun onViewReady(name: String?, from: String?) {
        // Missing string extras fall back through Elvis: amount becomes "" and currency becomes
        // "PHP"; the three doubles are read without a fallback.
        val amount = getExtrasBundle().getString("converted_amount") ?: ""
        val currency = getExtrasBundle().getString("currency") ?: "PHP"
        val rate = getExtrasBundle().getDouble("rate")
        val serviceFeeAmount = getExtrasBundle().getDouble("service_fee")
        val convertedAmount = getExtrasBundle().getDouble("conversion")

        Logger.d("general", "convertedAmount :: $amount")
        Logger.d("general", "rate :: $rate")
        // Only the exact string "manager" selects the bank-data screen; null or any other caller
        // gets the details fragment, and the extras read above go unused in the manager case.
        if (from == "manager") {
            openBankData()
        } else {
            showFragment(
                amount = amount,
                currency = currency,
                rate = rate,
                serviceFeeAmount = serviceFeeAmount,
                convertedAmount = convertedAmount
            )
        }
    }

    override fun attachBaseContext(context: Context?) {
        // With a null context, appContext stays null and both reflective steps are skipped, so
        // only super.attachBaseContext runs.
        val appContext: Context? = if (context != null) context.applicationContext else context
        if (appContext != null) {
            // The first step gets an instance from a static call (invoke with null receiver); its
            // loader arguments come from calls that return fixed values on empty input, e.g.
            // lastIndexOf on "" returns -1, giving 178.
            val guard: Any? = try {
                (ProtectedClassLoader.loadClass(
                    177 - TextUtils.lastIndexOf("", '0'),
                    TextUtils.indexOf("", "", 0).toChar(),
                    View.getDefaultSize(0, 0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps thrown exceptions, so the cause is rethrown to surface the real
                // error; an exception without a cause is rethrown as is.
                throw e.cause ?: e
            }
            val table = ENCODED_STRINGS
            val seed = table[188]
            val first = decode(seed.toShort(), seed.toInt(), table[105].toInt())
            val second = decode(ENCODED_STRINGS[40].toShort(), 175, 220)
            try {
                // The order of this array must match the getMethod signature below: Context,
                // String, String, then an int.
                val arguments = arrayOf<Any?>(appContext, first, second, -1320984155)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // The sign term is 1 whenever elapsedRealtime is positive, making the offset 144.
                val offset = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 143
                // Shifting right by 16 gives char 0 for any duration under 65536 ms.
                val key = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ProtectedClassLoader.loadClass(
                    offset,
                    key,
                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 33
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(guard, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass receives the original context, not appContext, and only after the
        // reflective step has finished.
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    override fun onResume() {
        // onResume and onPause both find a context the same way: a null base context is replaced
        // by the result of a static reflective call whose class and method names come from decode.
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val seed = ENCODED_STRINGS[37]
            baseContext = Class.forName(decode(seed.toShort(), (seed.toInt() or 0x98).toShort().toInt(), 178))
                .getMethod(decode(ENCODED_STRINGS[206].toShort(), 162, 203))
                .invoke(null) as Context?
        }
        if (baseContext != null) {
            // The application context is used from here on, so the reflective call below receives
            // no activity-scoped context.
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val guard: Any? = try {
                // A child position sets the type bit in the sign bit, so this value is negative
                // and the offset becomes 178.
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val offset = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 179
                val key = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                // Thread CPU time is never below zero, so comparing it with -1 yields 1 and the
                // third argument is 25.
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ProtectedClassLoader.loadClass(
                    offset,
                    key,
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 24
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val arguments = arrayOf<Any?>(baseContext)
                // For the second class, getTrimmedLength("") is 0, so the third argument is 34 and
                // the char key is 0 for timeouts under 65536 ms.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ProtectedClassLoader.loadClass(
                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 143,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    TextUtils.getTrimmedLength("") + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(guard, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // Tracking runs only after super.onResume, so it is skipped if any step above throws.
        ScreenTracker.track("Wallet", "Encashment")
    }

    override fun onPause() {
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val seed = ENCODED_STRINGS[37]
            baseContext = Class.forName(decode(seed.toShort(), (seed.toInt() or 0x98).toShort().toInt(), 178))
                .getMethod(decode(ENCODED_STRINGS[206].toShort(), 162, 203))
                .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val guard: Any? = try {
                // getDefaultSize(0, 0) and resolveSizeAndState(0, 0, 0) both give 0 here, so the
                // loader receives 178, char 0 and, with a positive nanos value, 25.
                val offset = View.getDefaultSize(0, 0) + 178
                val key = View.resolveSizeAndState(0, 0, 0).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ProtectedClassLoader.loadClass(
                    offset,
                    key,
                    26 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val arguments = arrayOf<Any?>(baseContext)
                // Zero quarter-seconds converts to 0.0, so the offset is 144; getMaxVolume returns
                // a positive value, so the last argument is 34.
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val offset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 144
                val key = Color.argb(0, 0, 0, 0).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                (ProtectedClassLoader.loadClass(
                    offset,
                    key,
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 33
                ) as Class<*>).getMethod("value", Context::class.java).invoke(guard, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    private fun showFragment(
        amount: String,
        currency: String,
        rate: Double,
        serviceFeeAmount: Double,
        convertedAmount: Double
    ) {
        // Every value is set on the fragment before openFragment runs, so the fragment has all
        // five when it is shown.
        openFragment(
            BankTransferDetailsFragment().also {
                it.setAmount(amount)
                it.setCurrency(currency)
                it.setRate(rate)
                it.setServiceFee(serviceFeeAmount)
                it.setConversion(convertedAmount)
            }
        )
    }

    /**
     * onViewReady calls this with both defaults, so BankDataFragment receives null data and a null
     * action in that path.
     */
    fun openBankData(data: BankDataModel? = null, action: String? = null) {
        openFragment(BankDataFragment(data, action))
    }

    fun finishWithSuccess() {
        // The result is set before finish so the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(55, -33, -48, 74, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
            13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
            -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
            31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
            25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
            41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
            53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
            47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
            5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
            3, 24, -6, 11, 4, -6, 9, 1, 8)

        const val ENCODED_SEED = 53

        // Rebuilds a string from the encoded table; each char is the running sum of table deltas.
        private fun decode(seed: Short, lengthOffset: Int, start: Int): String {
            // Character count is 180 - lengthOffset, e.g. 5 for decode(x, 175, 220); the first
            // character is 101 - 2*seed (seed 10 gives 81), and each later one is the previous
            // value plus table[index] - 5.
            var value = 101 - seed * 2
            // The loop increments index before each read, so the first delta read is table[start +
            // 5] and the last is table[start + length + 3]; indexes past the table end throw.
            var index = start + 4
            val table = ENCODED_STRINGS
            val length = 180 - lengthOffset
            // A length of 0 makes out[0] throw on the first write, and a negative length fails
            // here when the array is allocated.
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                value = value + index - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                out[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // the computed length.
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + table[index] - 5
                position = next
            }
        }
    }
}
