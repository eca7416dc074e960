package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

abstract class ImmersiveActivity(layoutRes: Int) : AppCompatActivity(layoutRes) {
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    private val hideRunnable = Runnable {
        hideSystemBars()
    }

    /**
     * These reflective steps run before super.attachBaseContext. Any exception thrown inside the
     * invoked method is rethrown as its own cause rather than as the reflection wrapper.
     */
    override fun attachBaseContext(newBase: Context?) {
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            // Obtains an instance through a reflectively resolved class.
            val instance = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    Gravity.getAbsoluteGravity(0, 0) + 178,
                    (android.os.Process.myPid() shr 22).toChar(),
                    ImageFormat.getBitsPerPixel(0) + 26
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // `e.cause ?: e` unwraps InvocationTargetException so callers see the original
                // error. Other failures are rethrown unchanged.
                throw e.cause ?: e
            }
            val b = stringTable[188]
            val s = b.toShort()
            val decoded1 = decode(s, s, s.toInt())
            val decoded2 = decode(stringTable[40].toShort(), 175, 221)
            // Passes the context and the decoded strings to the instance.
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - (android.os.Process.myPid() shr 22),
                    KeyEvent.keyCodeFromString("").toChar(),
                    -16777182 - Color.rgb(0, 0, 0)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, appContext, decoded1, decoded2, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The base context is attached only after the reflective calls succeed. A throw above
        // stops the activity from being attached.
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If there is no base context yet, a context is looked up reflectively instead. If that
        // lookup also returns null, the whole block is skipped.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val b = stringTable[37]
            appContext = Class.forName(decode(b.toShort(), (b.toInt() or 0x98).toShort(), 179))
                .getMethod(decode(stringTable[206].toShort(), 162, 204))
                .invoke(null) as Context?
        }
        // The application context is passed on, not the activity, so nothing downstream holds the
        // activity.
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // Obtains an instance through a reflectively resolved class.
            val instance = try {
                val first = 178 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val second = TextUtils.getOffsetBefore("", 0).toChar()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    first,
                    second,
                    (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 24
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val b = stringTable[188]
            val s = b.toShort()
            val decoded1 = decode(s, s, s.toInt())
            val decoded2 = decode(stringTable[40].toShort(), 175, 221)
            // Passes the context and the decoded strings to the instance.
            try {
                val first = AndroidCharacter.getMirror('0').code + 96
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    first,
                    ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, appContext, decoded1, decoded2, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onCreate runs after the reflective calls, so a failure in them aborts creation
        // before the layout is inflated.
        super.onCreate(savedInstanceState)
        // Each change in system UI visibility is routed to handleSystemUiVisibility, which
        // schedules the bars to hide again.
        window.decorView.setOnSystemUiVisibilityChangeListener { flags: Int ->
            handleSystemUiVisibility(
                flags
            )
        }
    }

    override fun onResume() {
        var appContext: Context? = baseContext
        if (appContext == null) {
            val b = stringTable[37]
            appContext = Class.forName(decode(b.toShort(), (b.toInt() or 0x98).toShort(), 179))
                .getMethod(decode(stringTable[206].toShort(), 162, 204))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // Obtains an instance through a reflectively resolved class.
            val instance = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    178 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    25 - Color.blue(0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Passes the context to the instance.
            try {
                val firstFloat = TypedValue.complexToFloat(0)
                val secondFloat = TypedValue.complexToFloat(0)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - (if (firstFloat > 0.0f) 1 else if (firstFloat == 0.0f) 0 else -1),
                    (if (secondFloat > 0.0f) 1 else if (secondFloat == 0.0f) 0 else -1).toChar(),
                    34 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective calls come before super.onResume, so an exception prevents the activity
        // from resuming.
        super.onResume()
    }

    override fun onPause() {
        var appContext: Context? = baseContext
        if (appContext == null) {
            val b = stringTable[37]
            appContext = Class.forName(decode(b.toShort(), (b.toInt() or 0x98).toShort(), 179))
                .getMethod(decode(stringTable[206].toShort(), 162, 204))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // Obtains an instance through a reflectively resolved class.
            val instance = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    View.resolveSizeAndState(0, 0, 0) + 178,
                    (android.os.Process.myPid() shr 22).toChar(),
                    25 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Passes the context to the instance.
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - (ViewConfiguration.getTouchSlop() shr 8),
                    View.resolveSize(0, 0).toChar(),
                    82 - AndroidCharacter.getMirror('0').code
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Here too the reflective step runs before the framework's own pause handling.
        super.onPause()
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }
    override fun getResources(): Resources {
        return super.getResources()
    }
    /**
     * The LAYOUT_* flags keep content laid out as if the bars were hidden, so the content does not
     * jump when they appear. IMMERSIVE keeps the bars hidden until the user swipes from an edge.
     */
    private fun hideSystemBars() {
        val decor = window.decorView
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE
        // This also keeps the screen on while the activity is in the foreground. The flag is never
        // cleared here.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun handleSystemUiVisibility(flags: Int) {
        // The navigation-hide bit being clear means the bars are showing. Subclasses get this
        // value through setBarsVisible.
        val areBarsVisible = (flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
        setBarsVisible(areBarsVisible)
        // Once the fullscreen bit is cleared, for example by a user swipe, the bars are hidden
        // again after 4000 ms. Removing the pending callback first keeps repeated changes from
        // stacking several hides.
        if ((flags and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            window.decorView.removeCallbacks(hideRunnable)
            window.decorView.postDelayed(hideRunnable, 4000L)
        }
    }

    abstract fun setBarsVisible(visible: Boolean)


    /**
     * Lookups are memoised by id. Misses are not cached, so a view that does not exist yet is
     * searched for again on the next call.
     */
    open fun findCachedView(i: Int): View? {
        val viewCache = this.viewCache
        var view = viewCache[i]
        if (view == null) {
            view = findViewById(i)
            if (view != null) {
                viewCache[i] = view
            } else {
                return null
            }
        }
        return view
    }
    companion object {
        @JvmField
        val stringTable = byteArrayOf(
            124, -97, -26, -115, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
            13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
            -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
            31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
            25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
            41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
            53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
            47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
            5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
            3, 24, -6, 11, 4, -6, 9, 1, 8
        )
        const val SEED = 112

        // Builds a string of (180 - code) chars from the table, starting at offset type + 4.
        private fun decode(
            size: Short,
            code: Short,
            type: Int
        ): String {
            var index = 4 + type
            // The output length is 180 - code bytes. If code is 180 or more, the array is empty or
            // has a negative size, and the first write or the allocation throws.
            val bytes = ByteArray(180 - code)
            var pos = 0
            // The first byte comes from size alone. Each later byte adds the next table entry
            // minus 5 to the previous value.
            var value = 101 - (2 * size)
            val table = stringTable
            if (table == null) {
                value += index++ - 5
            }
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == bytes.size) {
                    // The bytes are read as a string with a high byte of 0, so each byte becomes
                    // one char.
                    return java.lang.String(bytes, 0).toString()
                }
                // Reading past the end of the table throws ArrayIndexOutOfBoundsException, so type
                // + 4 + length must stay within the table.
                value = value + table[index++] - 5
                pos = next
            }
        }
    }
}
