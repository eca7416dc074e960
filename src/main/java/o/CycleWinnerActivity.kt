/*
 * Shows the past winners of one ranking cycle: start packs a RankingType name and a previous cycle
 * id into intent extras, and onCreate reads them back to set the title and add a
 * MostUltraRatingsFragment or a MostViewsFragment for that cycle id. Before handing off to the
 * base class, attachBaseContext, onCreate, onResume and onPause each look up a class through
 * ClassTable. Each gets a runtime object from that class's static ClientTransaction method and
 * invokes a further method on it with the application context. The extra strings passed along are
 * rebuilt by decode from the shared encoded byte table.
 */
package o

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.belsarel.live.R

class CycleWinnerActivity : AppCompatActivity(R.layout.live_activity_cycle_winner) {

    /**
     * Set in onCreate and only read through safe calls, so a null binding silently skips toolbar
     * and title setup.
     */
    private var binding : LiveActivityCycleWinnerBinding? = null

    /**
     * Lazy, so the intent is first read when a fragment is built in onCreate; a missing extra
     * yields an empty id rather than null.
     */
    private val cycleId: String by lazy { intent.getStringExtra( EXTRA_PREVIOUS_CYCLE_ID ) ?: "" }

    // Hands the application context to a class resolved at runtime before the base context is attached
    public override fun attachBaseContext(newBase: Context?) {
        // Taken from newBase because this activity has no base context of its own until
        // super.attachBaseContext runs at the end.
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            val runtime = try {
                (ClassTable.lookup(178 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflective invoke wraps the target's own exception, so the cause is rethrown to
                // surface the real failure; a failure without a cause, such as a missing method,
                // is rethrown as is.
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // Same table positions and constants as the TargetApi call in onCreate, so both calls
            // receive identical strings.
            val first = decode(encoded[188], encoded[105].toShort(), encoded[188].toShort())
            val second = decode(encoded[40], 220, 175)
            try {
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassTable.lookup((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 144,
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    TextUtils.indexOf("", '0', 0, 0) + 35) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(runtime, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
        }

        // Runs after the hand-off, so a throw from either reflective call prevents the base
        // context from being attached.
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    public override fun onResume() {
        // With no base context, falls back to a static method on a class whose names are decoded
        // from the table; if that also yields null, the reflective calls are skipped.
        var context = baseContext
        if (context == null) {
            val b = encoded[37]
            val c = Class.forName(decode(b, (b.toInt() or 0xb0).toShort(), 154))
            val b1 = encoded[206]
            context = c.getMethod(decode(b1, (b1.toInt() or 0xca).toShort(), 162)).invoke(null) as Context?
        }
        if (context != null) {
            // Whichever source supplied it, only the application context is passed on.
            context = context.applicationContext
        }
        if (context != null) {
            // The runtime object is fetched again on every lifecycle call rather than kept in a
            // field.
            val runtime = try {
                (ClassTable.lookup(TextUtils.indexOf("", "", 0, 0) + 178, Color.green(0).toChar(),
                    KeyEvent.normalizeMetaState(0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // On resume only the context is passed, to the one-argument ClientTransaction
            // overload.
            try {
                (ClassTable.lookup((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 144,
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    33 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(runtime, context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
        }

        // The base resume happens only after the reflective call returns without throwing.
        super.onResume()
    }

    public override fun onPause() {
        var context = baseContext
        if (context == null) {
            val b = encoded[37]
            val c = Class.forName(decode(b, (b.toInt() or 0xb0).toShort(), 154))
            val b1 = encoded[206]
            context = c.getMethod(decode(b1, (b1.toInt() or 0xca).toShort(), 162)).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val runtime = try {
                (ClassTable.lookup(178 - View.MeasureSpec.getSize(0),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    25 - View.resolveSize(0, 0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // Pause mirrors resume but invokes value instead of ClientTransaction.
            try {
                val offset = 143 - Process.getGidForName("")
                val key = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassTable.lookup(offset, key,
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 33) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(runtime, context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
        }

        // Base pause runs last, after the reflective call.
        super.onPause()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        var context = baseContext
        if (context == null) {
            val b = encoded[37]
            val c = Class.forName(decode(b, (b.toInt() or 0xb0).toShort(), 154))
            val b1 = encoded[206]
            context = c.getMethod(decode(b1, (b1.toInt() or 0xca).toShort(), 162)).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val runtime = try {
                (ClassTable.lookup(177 - TextUtils.lastIndexOf("", '0', 0, 0), TextUtils.indexOf("", "", 0).toChar(),
                    KeyEvent.normalizeMetaState(0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            val first = decode(encoded[188], encoded[105].toShort(), encoded[188].toShort())
            val second = decode(encoded[40], 220, 175)
            try {
                (ClassTable.lookup(144 - Color.green(0), (-1 - TextUtils.indexOf("", '0')).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 34) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(runtime, context, first, second, -1320984155)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
        }
        // Called after the reflective setup, so any exception it throws aborts creation before the
        // layout is built.
        super.onCreate(savedInstanceState)
        // Inflating the binding and calling setContentView replaces the layout that the
        // constructor's layout id would otherwise install.
        binding = LiveActivityCycleWinnerBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        val type = resolveType()

        binding?.toolbar
            ?.setNavigationOnClickListener { navigateBack() }

        // The title embeds the type's label, so it follows whatever resolveType returned.
        binding?.titleTextView
            ?.applyText( getString( R.string.live_rankings_past_winner_title, type.label(this)) )

        // Any other RankingType value adds no fragment, leaving the frame empty under the title.
        when (type) {
            RankingType.MOST_ULTRA_RATINGS ->
                showFragment ( savedInstanceState, MostUltraRatingsFragment.newInstance(cycleId) )
            RankingType.MOST_VIEWS ->
                showFragment ( savedInstanceState, MostViewsFragment.newInstance( cycleId ) )
            else -> Unit
        }
    }

    /**
     * Toolbar navigation behaves exactly like the system back action.
     */
    private fun navigateBack() {
        this.onBackPressed()
    }

    /**
     * Defaults to MOST_ULTRA_RATINGS when the extra is absent; an extra that names no constant
     * makes enumValueOf throw IllegalArgumentException. start writes type.name, so its own extras
     * always round-trip.
     */
    fun resolveType(): RankingType {
        val stringExtra = intent.getStringExtra(EXTRA_TYPE)
        if (stringExtra != null) {
            enumValueOf<RankingType>(stringExtra)
                .let { return it }
        }
        return RankingType.MOST_ULTRA_RATINGS
    }

    private fun showFragment(savedInstanceState: Bundle?, fragment: Fragment) {
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a duplicate in the frame.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentFrameLayout, fragment)
                .commit()
        }
    }

    companion object {
        /**
         * These keys are shared by start, which writes them, and by resolveType and the cycleId
         * delegate, which read them.
         */
        private const val EXTRA_TYPE = "EXTRA_TYPE"
        private const val EXTRA_PREVIOUS_CYCLE_ID = "EXTRA_PREVIOUS_CYCLE_ID"

        const val MAGIC = 66

        /**
         * JvmField exposes the table as a plain static field; decode reads both its start values
         * and its deltas from here.
         */
        @JvmField
        val encoded = byteArrayOf(29, 117, 19, -125, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3, 24, -6, 11, 4, -6, 9, 1, 8)

        /**
         * Extras go through a Bundle, and the type is stored by name for resolveType to parse
         * back.
         */
        fun start(context: Context, type: RankingType, previousCycleId: String) {
            val intent = Intent(context, CycleWinnerActivity::class.java)
            val bundle = Bundle()
            bundle.putString(EXTRA_TYPE, type.name)
            bundle.putString(EXTRA_PREVIOUS_CYCLE_ID, previousCycleId)
            intent.putExtras(bundle)

            context.startActivity(intent)
        }

        // Rebuilds a string from the encoded table, each byte a running sum of table deltas
        private fun decode(first: Byte, offset: Short, size: Short): String {
            val table = encoded
            // position is incremented before each read, so the first delta comes from offset + 5;
            // for offset 220 that is index 225.
            var position = offset + 4
            // Start value for the first output byte, derived from the first argument as 101 - 2 ×
            // first.
            var current = 101 - first * 2
            // Output length, so size must stay below 180; at 180 the array is empty and writing
            // the first byte throws. For decode(encoded[40], 220, 175) the length is 5, reading
            // deltas at indices 225 to 228.
            val length = 180 - size
            val out = ByteArray(length)
            val last = length - 1
            var count = 0
            if (table == null) {
                current = current + last - 5
            }
            // Writes one byte per pass and returns once the last index is filled, so length bytes
            // consume length - 1 deltas.
            while (true) {
                position++
                out[count] = current.toByte()
                if (count == last) {
                    // ISO-8859-1 maps every byte to exactly one character, so the string length
                    // equals the byte count.
                    return String(out, Charsets.ISO_8859_1)
                }
                count++
                current = current + table[position] - 5
            }
        }
    }
}
