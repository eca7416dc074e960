/*
 * Handles text shared into the app through an ACTION_SEND intent of type text/plain and shows it
 * in a share-post fragment, provided the stored user has a positive id. Startup runs setupViews,
 * then checkLogin, then checkText, then showFragment; onNewIntent swaps in the new intent and
 * repeats only checkText. In attachBaseContext, onResume and onPause, classes resolved through
 * ClassResolver are called by reflection with the application context before the superclass
 * callback runs. Arguments for these calls come from decode and from the companion byte table.
 */
package com.belsarel.android.createpost.share.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.belsarel.R

import common.AnalyticsLogger
import common.BaseActivity
import common.ClassResolver
import common.Navigator
import o.ShareTextUploadFragment as SharePostFragment
import o.UserSession
import common.ViewInitializer

import kotlinx.android.synthetic.main.activity_share.*
import o.setOnSafeClickListener

class CreateSharePostActivity : BaseActivity() {

    override fun layoutResId(): Int {
        return R.layout.activity_share
    }

    companion object {
        const val TOKEN = 0x79
        /**
         * Read by decode and also indexed directly (for example at 5, 11, 71, 150, 188 and 191) to
         * build decode's seed and offset arguments.
         */
        @JvmField
        val ENCODED_BYTES = byteArrayOf(18, 87, -58, 2, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        // Rebuilds a string from ENCODED_BYTES; each char is the low byte of a running value
        private fun decode(lengthCode: Int, offsetCode: Int, seedCode: Int): String {
            // The table cursor starts at 224 - offsetCode, but it is advanced before its first
            // read, so the first byte used sits at 225 - offsetCode.
            var index = 224 - offsetCode
            var current = seedCode * 2 + 57
            // The output size is 180 - lengthCode; for example, decode(154, …) yields 26 bytes and
            // reads 25 table entries, and decode(162, …) yields 18.
            val length = 180 - lengthCode
            val bytes = ENCODED_BYTES
            val out = ByteArray(length)
            var position = 0
            if (bytes == null) {
                current = index + -current - 5
            }
            while (true) {
                // The first output byte comes from the seed alone (seedCode * 2 + 57), before any
                // table byte is read.
                out[position] = current.toByte()
                if (++position == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // length.
                    return String(out, Charsets.ISO_8859_1)
                }
                // Each further value is the previous one minus the next table byte minus 5,
                // truncated to a byte on store.
                index++
                current = current + -bytes[index] - 5
            }
        }
    }

    override fun setupViews() {
        // View setup and the back button are wired before checkLogin, because checkLogin may push
        // a fragment straight away.
        ViewInitializer.initialize()
        this.setupBackButton()
        log("onViewReady")
        this.checkLogin()
    }

    override fun onResume() {
        var context: Context? = getBaseContext()
        if (context == null) {
            // If no base context is attached yet, a static no-argument method on a class named by
            // decode supplies one.
            val holder = Class.forName(decode(154, ENCODED_BYTES[5].toInt(), (-ENCODED_BYTES[191]).toByte().toInt()))
            context = holder.getMethod(decode(162, ENCODED_BYTES[150].toInt(), ENCODED_BYTES[11].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            // The later reflective call receives the application context, not the base context.
            context = context.applicationContext
        }
        if (context != null) {
            // Resolves a helper class at runtime and hands it the application context
            val instance: Any? = try {
                // elapsedRealtime is positive on a running device, so the first argument works out
                // to 1 + 177 = 178.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 177,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    View.combineMeasuredStates(0, 0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException; rethrowing the cause
                // surfaces the real error, and any failure skips super.onResume and the screen
                // log.
                throw e.cause ?: e
            }
            try {
                // makeMeasureSpec(0, 0) is 0, so this gives 144.
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0) + 144
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassResolver.resolve(
                    measureSpec,
                    (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onResume runs only after both reflective calls have succeeded.
        super.onResume()
        AnalyticsLogger.logScreen("Social", "Post Create")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes sharedText read the newly delivered share, not the one
        // that first started the activity.
        setIntent(intent)
        log("onNewIntent")
        this.checkText()
    }

    override fun onBackPressed() {
        // Back opens the home route through Navigator and does not call super, so the default
        // finish does not happen here.
        Navigator.open(getContext(), "home")
    }

    private fun checkLogin() {
        // A user id of zero or less is treated as not logged in, and the logout request flow is
        // started instead.
        if (hasPostData()) {
            this.checkText()
        } else {
            Navigator.start(this, "LOG_OUT_REQUEST")
        }
    }

    private fun checkText() {
        if (sharedText().toString().isNotEmpty()) {
            log("Text: inside ${sharedText()}")
            this.showFragment()
        }
    }

    private fun setupBackButton() {
        backBTN.setOnSafeClickListener {
            onBackPressed()
        }
    }

    private fun hasPostData(): Boolean {
        return UserSession.currentUser().id > 0L
    }

    /**
     * Returns the shared text only for ACTION_SEND with MIME type exactly text/plain; any other
     * action or type, or a missing type, gives null.
     */
    fun sharedText(): String? {
        val action = intent.action
        val type = intent.type
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                return intent.getStringExtra(Intent.EXTRA_TEXT)
            }
        }
        return null
    }

    private fun showFragment() {
        pushFragment(SharePostFragment())
    }

    /**
     * Lets callers decide what the next button does; each call replaces the previous listener.
     */
    fun setNextClickListener(clicked: () -> Unit) {
        nextBTN.setOnSafeClickListener {
            clicked.invoke()
        }
    }

    override fun onEvent(first: String?, second: String?) {}

    override fun attachBaseContext(context: Context?) {
        // The incoming context's application context is used, because super.attachBaseContext has
        // not run yet and this activity has no base context of its own.
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            val instance: Any? = try {
                (ClassResolver.resolve(
                    178 - KeyEvent.getDeadChar(0, 0),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    25 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The same table byte serves as the length code for the first string and as the offset
            // and seed for the second.
            val marker = ENCODED_BYTES[188].toInt()
            // The offset argument is the marker ORed with 0xdd and then narrowed to a Short before
            // decode receives it.
            val firstArg = decode(marker, (marker or 0xdd).toShort().toInt(), ENCODED_BYTES[71].toInt())
            val secondMarker = ENCODED_BYTES[188].toInt()
            val secondArg = decode(175, secondMarker, secondMarker.toByte().toInt())
            try {
                // complexToFraction(0, …) returns 0, so the sign term adds nothing and the first
                // argument is 144.
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 144,
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, applicationContext, firstArg, secondArg, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective calls happen before the superclass attaches the context; any failure
        // propagates before this line is reached.
        super.attachBaseContext(context)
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

    override fun onPause() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val holder = Class.forName(decode(154, ENCODED_BYTES[5].toInt(), (-ENCODED_BYTES[191]).toByte().toInt()))
            context = holder.getMethod(decode(162, ENCODED_BYTES[150].toInt(), ENCODED_BYTES[11].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance: Any? = try {
                // Color.alpha(0) is 0, so the first argument is 178.
                val alpha = Color.alpha(0) + 178
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassResolver.resolve(
                    alpha,
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                    (android.os.Process.myPid() shr 22) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                // indexOf on an empty string finds nothing and returns -1, giving 144.
                val index = TextUtils.indexOf("", '0') + 145
                val metaState = KeyEvent.normalizeMetaState(0).toChar()
                // getMinVolume is 0.0 in the Android SDK, so the third argument works out to 34.
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    index,
                    metaState,
                    34 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }
}
