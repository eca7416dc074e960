package app

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import kotlinx.android.synthetic.main.activity_report_bug.*

class HelpActivity : AppCompatActivity() {
    // The runtime calls run before super.onCreate, so they finish before the layout is inflated
    // and before the screen is tracked.
    override fun onCreate(savedInstanceState: Bundle?) {
        // Without an attached context, one is fetched by reflection
        var context: Context? = getBaseContext()
        if (context == null) {
            // The second and third decode arguments both derive from this one byte, so changing
            // the byte changes both.
            val b = STRING_DATA[41]
            val c = Class.forName(decode(154.toShort(), b.toInt(), (b.toInt() or 0xb0).toShort()))
            val b1 = STRING_DATA[105]
            context = c.getMethod(decode(162.toShort(), b1.toInt(), (b1.toInt() or 0xca).toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            // Only the application context is passed on, never the activity itself.
            context = context.applicationContext
        }
        if (context != null) {
            // Hands the application context to classes resolved at runtime
            val instance: Any?
            try {
                // The resolve keys are built from platform calls on fixed inputs. Editing any of
                // those inputs changes which class is resolved.
                instance = (ClassResolver.resolve(178 - ((Process.getThreadPriority(0) + 20) shr 6),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 26) as Class<*>).getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target. Rethrowing the cause surfaces
                // the original exception, and falls back to the wrapper when there is no cause.
                throw e.cause ?: e
            }
            val s = STRING_DATA[188].toShort()
            // Both strings are decoded on every call. Nothing is cached between lifecycle
            // callbacks.
            val firstArg = decode(s, s.toByte().toInt(), STRING_DATA[206].toShort())
            val secondArg = decode(175.toShort(), STRING_DATA[71].toInt(), 220.toShort())
            try {
                (ClassResolver.resolve(144 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    View.MeasureSpec.getMode(0).toChar(), 33 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(instance, context, firstArg, secondArg, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // If any step above throws, super.onCreate is never reached and the activity fails to
        // start.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_bug)

        // Listeners are attached only after setContentView, because the synthetic view references
        // need the inflated layout.
        setupClicks()
        trackScreen(this, Screen.NEED_HELP)
    }

    private fun setupClicks() {
        iv_back.setOnClickAction {
            onBackPressed()
        }
        tv_ask.setOnClickAction(AskClickAction)
        tv_suggest.setOnClickAction(SuggestClickAction)
        tv_report.setOnClickAction(ReportClickAction)
        tv_ask_aria.setOnClickAction {
            connectToAria()
        }

        iv_replies.setOnClickAction(RepliesClickAction)
    }

    private fun connectToAria() {
        // The loading dialog stays up until AriaConnectCallback dismisses it.
        LoadingDialog.show(this, "Connecting to Aria")
        AriaConnector.getInstance().connect(this, callback = AriaConnectCallback)
    }

    companion object {
        /**
         * Nothing in this file reads this value.
         */
        const val MAGIC_VALUE = 147

        /**
         * The decode offsets index straight into this array. Reordering, inserting or removing
         * bytes changes every decoded string.
         */
        @JvmField
        val STRING_DATA = byteArrayOf(82, -68, 8, 5, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        fun start(context: Context) {
            context.startActivity(Intent(context, HelpActivity::class.java))
        }

        // Rebuilds a string from the bytes of STRING_DATA
        private fun decode(lengthKey: Short, seed: Int, offset: Short): String {
            var value = 101 - seed * 2
            // Reading starts at offset + 5, because index is incremented once before the first
            // read. Offset plus length plus 3 must stay inside STRING_DATA.
            var index = offset + 4
            val length = 180 - lengthKey
            val data = STRING_DATA
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                value = value + -index - 5
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    // Uses the hibyte String constructor, so each char is the byte as an unsigned
                    // value with a zero high byte.
                    return java.lang.String(bytes, 0).toString()
                }
                value = value + -data[index] - 5
            }
        }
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

    override fun attachBaseContext(context: Context?) {
        // A null context is forwarded unchanged to super, and the runtime call is skipped.
        val appContext = if (context != null) context.applicationContext else context
        if (appContext != null) {
            val instance: Any?
            try {
                instance = (ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L) + 178,
                    KeyEvent.normalizeMetaState(0).toChar(), 24 - TextUtils.indexOf("", '0')) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val s = STRING_DATA[188].toShort()
            val firstArg = decode(s, s.toByte().toInt(), STRING_DATA[206].toShort())
            val secondArg = decode(175.toShort(), STRING_DATA[71].toInt(), 220.toShort())
            try {
                (ClassResolver.resolve(144 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    34 - TextUtils.indexOf("", "", 0, 0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(instance, appContext, firstArg, secondArg, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The base context is attached only after the runtime call. Code inside that call cannot
        // rely on this activity having a base context yet.
        super.attachBaseContext(context)
    }

    override fun onPause() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val b = STRING_DATA[41]
            val c = Class.forName(decode(154.toShort(), b.toInt(), (b.toInt() or 0xb0).toShort()))
            val b1 = STRING_DATA[105]
            context = c.getMethod(decode(162.toShort(), b1.toInt(), (b1.toInt() or 0xca).toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance: Any?
            try {
                instance = (ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 178,
                    Drawable.resolveOpacity(0, 0).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 25) as Class<*>).getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                // The resolve keys here differ from onCreate's, and the target method is called
                // with a context only.
                val classKey = ExpandableListView.getPackedPositionType(0L) + 144
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(classKey,
                    ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar(),
                    Color.argb(0, 0, 0, 0) + 34) as Class<*>).getMethod("value", Context::class.java)
                    .invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // This work runs before super.onPause, so it happens while the activity is still
        // considered resumed.
        super.onPause()
    }

    override fun onResume() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val b = STRING_DATA[41]
            val c = Class.forName(decode(154.toShort(), b.toInt(), (b.toInt() or 0xb0).toShort()))
            val b1 = STRING_DATA[105]
            context = c.getMethod(decode(162.toShort(), b1.toInt(), (b1.toInt() or 0xca).toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance: Any?
            try {
                val classKey = 177 - ExpandableListView.getPackedPositionChild(0L)
                val classChar = (TextUtils.indexOf("", '0') + 1).toChar()
                val elapsedCpuTime = Process.getElapsedCpuTime()
                instance = (ClassResolver.resolve(classKey, classChar,
                    (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 24) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassResolver.resolve((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 144,
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 34) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // This work runs before super.onResume. An exception here stops the resume.
        super.onResume()
    }
}
