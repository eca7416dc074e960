/*
 * Hosts the stream-creation screen: onCreate inflates the activity layout and puts a new
 * CreateStreamFragment into the fragment container, passing along any LiveStreamConfiguration from
 * the launching intent. Before the framework call in attachBaseContext, onCreate, onPause and
 * onResume, each method gets an application context and passes it by reflection to classes
 * returned by ProtectedClasses.load. It first gets an instance through a static
 * "ClientTransaction" method and then calls a second method on that instance. String arguments for
 * these calls are rebuilt at run time by decodeString from the shared ENCODED_STRINGS table.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.appcompat.app.AppCompatActivity

import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveStreamConfiguration

class CreateStreamActivity: AppCompatActivity() {

    /**
     * Assigned in onCreate, so it is null only before onCreate has run.
     */
    private var fragment: CreateStreamFragment? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Without an attached base context the application context is looked up reflectively
        var base: Context? = getBaseContext()
        if (base == null) {
            val table = ENCODED_STRINGS
            // Both the class name and the static method name are produced by decodeString. The
            // method is invoked with a null receiver, and its result may be null, which leaves
            // base null and skips the reflective block below.
            val holder = Class.forName(decodeString((-table[11]).toShort(), table[94].toInt(), table[191].toShort()))
            base = holder.getMethod(decodeString(table[16].toShort(), table[128].toInt(), (-table[11]).toByte().toShort()))
                .invoke(null) as Context?
        }
        if (base != null) {
            // Only the application context is handed on, never the activity itself.
            base = base.applicationContext
        }
        if (base != null) {
            val runtime = try {
                (ProtectedClasses.load(View.MeasureSpec.getMode(0) + 178,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    TextUtils.indexOf("", "", 0, 0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method, so the cause is
                // rethrown when present; it propagates out of onCreate before super.onCreate runs.
                throw e.cause ?: e
            }
            // These become the two String arguments of TargetApi; the second uses the same table
            // byte as its length, offset and seed.
            val first = decodeString(175, 221, ENCODED_STRINGS[40].toShort())
            val secondLength = ENCODED_STRINGS[188].toShort()
            val second = decodeString(secondLength, secondLength.toInt(), secondLength.toByte().toShort())
            try {
                (ProtectedClasses.load(144 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                    33 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(runtime, base, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The framework onCreate runs only after both reflective calls have returned normally.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_activity_create_stream)

        // A new fragment is made on every onCreate; replace then swaps out whatever fragment the
        // container already holds.
        fragment = CreateStreamFragment()
        // The key must match the one the launcher writes and the fragment reads; without the extra
        // the fragment gets no arguments at all.
        intent?.getParcelableExtra<LiveStreamConfiguration>("streramConfig")?.also { streamConfig ->
            fragment?.arguments = Bundle().apply {
                putParcelable("streramConfig", streamConfig)
            }
        }

        // commit schedules the transaction and does not run it right away.
        fragment?.also { fragment ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }

    /**
     * Uses the incoming context directly, with no reflective fallback; a null newBase skips the
     * reflective calls entirely.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val base = newBase?.applicationContext
        if (base != null) {
            val runtime = try {
                (ProtectedClasses.load(177 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    KeyEvent.normalizeMetaState(0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrows the original error, so attachBaseContext fails before
                // super.attachBaseContext runs.
                throw e.cause ?: e
            }
            val first = decodeString(175, 221, ENCODED_STRINGS[40].toShort())
            val secondLength = ENCODED_STRINGS[188].toShort()
            val second = decodeString(secondLength, secondLength.toInt(), secondLength.toByte().toShort())
            try {
                val offset = TextUtils.getOffsetAfter("", 0) + 144
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                // PointF.length(0, 0) is 0, so the sign test below yields 0 and the third load
                // argument is 34; the second argument is 1 minus the sign of the timeout.
                val length = PointF.length(0.0f, 0.0f)
                (ProtectedClasses.load(offset,
                    (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 34) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(runtime, base, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The framework receives the original newBase, not the application context used above.
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    /**
     * Returns null until attachBaseContext has run, which is why the lifecycle methods test for
     * null before using it.
     */
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    /**
     * Same context lookup as onCreate, but here the instance's "value" method is called with only
     * the context, before the framework pause.
     */
    public override fun onPause() {
        var base: Context? = getBaseContext()
        if (base == null) {
            val table = ENCODED_STRINGS
            val holder = Class.forName(decodeString((-table[11]).toShort(), table[94].toInt(), table[191].toShort()))
            base = holder.getMethod(decodeString(table[16].toShort(), table[128].toInt(), (-table[11]).toByte().toShort()))
                .invoke(null) as Context?
        }
        if (base != null) {
            base = base.applicationContext
        }
        if (base != null) {
            val runtime = try {
                val offset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 178
                // complexToFloat(0) is 0.0, so the sign test makes the char argument 0.
                val complexToFloat = TypedValue.complexToFloat(0)
                (ProtectedClasses.load(offset,
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ProtectedClasses.load((ViewConfiguration.getPressedStateDuration() shr 16) + 144,
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 34) as Class<*>)
                    .getMethod("value", Context::class.java)
                    .invoke(runtime, base)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * Like onPause, but it calls the Context-taking "ClientTransaction" overload on the instance,
     * before the framework resume.
     */
    public override fun onResume() {
        var base: Context? = getBaseContext()
        if (base == null) {
            val table = ENCODED_STRINGS
            val holder = Class.forName(decodeString((-table[11]).toShort(), table[94].toInt(), table[191].toShort()))
            base = holder.getMethod(decodeString(table[16].toShort(), table[128].toInt(), (-table[11]).toByte().toShort()))
                .invoke(null) as Context?
        }
        if (base != null) {
            base = base.applicationContext
        }
        if (base != null) {
            val runtime = try {
                val offset = Gravity.getAbsoluteGravity(0, 0) + 178
                val complexToFloat = TypedValue.complexToFloat(0)
                (ProtectedClasses.load(offset,
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val offset = 144 - TextUtils.indexOf("", "", 0)
                val key = TextUtils.getTrimmedLength("").toChar()
                // getMinVolume returns 0.0, so the third load argument works out to 34.
                val minVolume = AudioTrack.getMinVolume()
                (ProtectedClasses.load(offset, key,
                    34 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(runtime, base)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    companion object {
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(46, 116, 10, 3, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3,
            -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2,
            -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31,
            33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25,
            -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41,
            -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53,
            -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47,
            -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5,
            -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3,
            24, -6, 11, 4, -6, 9, 1, 8)

        const val KEY: Int = 215

        // Each character is the previous one plus a delta from ENCODED_STRINGS, minus 5
        private fun decodeString(length: Short, offset: Int, seed: Short): String {
            // The first byte is seed * 2 + 57, truncated to a byte when it is stored; for example,
            // a seed of 10 gives 77.
            var current = seed * 2 + 57
            // The result has length + 5 bytes, and it reads length + 4 table entries starting at
            // index 225 - offset. For example, offset 221 starts reading at index 4.
            val size = length + 5
            var index = 224 - offset
            val table: ByteArray? = ENCODED_STRINGS
            val arr = ByteArray(size)
            var count = 0
            if (table == null) {
                current = size + index - 5
            }
            while (true) {
                arr[count] = current.toByte()
                count++
                index++
                if (count == size) {
                    // ISO-8859-1 maps each byte to one char, so values past 255 simply wrap modulo
                    // 256 through the toByte truncation.
                    return arr.toString(Charsets.ISO_8859_1)
                }
                current = current + table!![index] - 5
            }
        }
    }

}
