/*
 * Shows a golden-ticket dialog picked by the notification type in the launching intent. On confirm
 * it opens the matching post or profile screen, then returns the type, the ad and the chosen
 * action to the caller as an OK result. The companion factories and start() build the launch
 * intent with the EXTRA_TYPE and EXTRA_GOLDEN_GEM_AD extras that the lazy fields read back. In
 * attachBaseContext, onCreate, onPause and onResume, before the superclass call, the application
 * context is passed by reflection to classes returned by ClassResolver.resolve, using names
 * rebuilt by decode from encodedData.
 */
package app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.android.notification.model.GoldenGemAd
import o.GoldenTicketDialog
import o.NotificationType
import o.PostLauncher
import o.ProfileLauncher

class GoldenTicketActivity : AppCompatActivity() {
    /**
     * Read on first use, which comes after super.onCreate. If the intent has no EXTRA_TYPE, the
     * null fails the non-null cast and throws, so every launch path must set this extra.
     */
    private val notificationType by lazy {
        intent?.getSerializableExtra("EXTRA_TYPE") as NotificationType
    }

    /**
     * May be null. openPost and openProfile then start nothing, and the result carries the text
     * "null".
     */
    private val goldenGemAd by lazy { intent?.getParcelableExtra<GoldenGemAd>("EXTRA_GOLDEN_GEM_AD") }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // When no base context is attached yet, a class and a static method whose names are
        // decoded from encodedData are looked up and called to supply a Context.
        var context = baseContext
        if (context == null) {
            val base = decodeBase
            context = Class.forName(
                decode(
                    (base or 0xa1).toShort(),
                    (base or 0x88).toShort().toInt(),
                    (-encodedData[191]).toByte().toInt()
                )
            ).getMethod(decode(204, 162, encodedData[11].toInt())).invoke(null) as Context?
        }
        // The application context, not the activity, is what gets passed to the reflective calls
        // below.
        if (context != null) {
            context = context.applicationContext
        }
        // Stays empty for any type other than the three golden-ticket types, so the dialog then
        // shows no content.
        var message = ""
        if (context != null) {
            // Hands the application context to a class resolved at runtime.
            val guard = try {
                (ClassResolver.resolve(
                    178 - TextUtils.getOffsetBefore("", 0),
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    25 - (android.os.Process.myPid() shr 22)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps an exception thrown inside the invoked method in
                // InvocationTargetException. Rethrowing the cause surfaces the original error, and
                // an exception with no cause is rethrown as is.
                throw e.cause ?: e
            }
            // The start index and the seed for decode are themselves read from encodedData.
            val start = encodedData[188].toShort()
            val first = decode(start, start.toInt(), encodedData[71].toInt())
            // A count of 175 gives a string of 180 - 175 = 5 characters.
            val second = decode(221, 175, encodedData[188].toInt())
            try {
                // The order must match the getMethod parameter list: Context, String, String, int.
                val args = arrayOf<Any?>(context, first, second, -1320984155)
                val index = ExpandableListView.getPackedPositionType(0L) + 144
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(
                    index,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                    34 - (ViewConfiguration.getTouchSlop() shr 8)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective calls run before super.onCreate, so any failure there aborts creation
        // before the dialog is built.
        super.onCreate(savedInstanceState)
        when (notificationType) {
            NotificationType.GoldenTicketPostRate,
            NotificationType.GoldenTicketPostWatch -> {
                message =
                    getString(com.belsarel.R.string.campaign_golden_ticket_post_content)
            }
            NotificationType.GoldenTicketFollow -> {
                message =
                    getString(com.belsarel.R.string.campaign_golden_ticket_follow_content)
            }
            else -> {}
        }

        // Both callbacks finish the activity, so the dialog decides how this screen ends.
        GoldenTicketDialog.show(
            supportFragmentManager,
            content = message,
            callback = object : GoldenTicketDialog.Callback {
                override fun onConfirm() {
                    when (notificationType) {
                        NotificationType.GoldenTicketPostRate,
                        NotificationType.GoldenTicketPostWatch -> {
                            openPost(goldenGemAd)
                        }
                        NotificationType.GoldenTicketFollow -> {
                            openProfile(goldenGemAd)
                        }
                        else -> {}
                    }
                    // Runs after the open attempt, so the result reports the view action even when
                    // goldenGemAd was null and nothing opened.
                    setResultAndFinish("EXTRA_ACTION_VIEW_AD")
                }

                override fun onClose() {
                    setResultAndFinish("EXTRA_ACTION_CLOSE")
                }
            }
        )
    }

    /**
     * The result code is RESULT_OK in both cases; callers tell confirm from close only by
     * EXTRA_ACTION. The ad is returned as its toString() text, not as the Parcelable that was
     * received.
     */
    private fun setResultAndFinish(action: String) {
        Intent().apply {
            putExtra("EXTRA_TYPE", notificationType)
            putExtra("EXTRA_GOLDEN_GEM_AD", goldenGemAd.toString())
            putExtra("EXTRA_ACTION", action)
        }.also { setResult(Activity.RESULT_OK, it) }
        finish()
    }

    /**
     * Missing user fields fall back to id 0, an empty username and a non-merchant flag.
     */
    private fun openProfile(goldenGemAd: GoldenGemAd?) {
        goldenGemAd?.let {
            startActivity(
                ProfileLauncher.getIntent(
                    this,
                    it.user?.id?.toLong() ?: 0L,
                    it.user?.username ?: "",
                    it.user?.isMerchant ?: false
                )
            )
        }
    }

    /**
     * postId is parsed with toLongOrNull. For example, "123" opens post 123, while "abc" or a null
     * postId opens post 0.
     */
    private fun openPost(goldenGemAd: GoldenGemAd?) {
        goldenGemAd?.let {
            startActivity(
                PostLauncher.getIntent(
                    this,
                    it.postId?.let { s -> s.toLongOrNull() } ?: 0L
                )
            )
        }
    }

    companion object {
        /**
         * decode reads this array as a run of signed steps, one for each output character after
         * the first. Single entries are also indexed directly to serve as start positions and
         * seeds.
         */
        @JvmField
        val encodedData = byteArrayOf(
            118, 37, -121, -81, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
            -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22,
            2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36,
            24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14,
            -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1,
            14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
            -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
            15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
            -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
            1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        /**
         * OR-ed with 0xa1 and 0x88 to give decode its start and count. With 18 these are 179 and
         * 154, which yields 180 - 154 = 26 characters.
         */
        @JvmField
        val decodeBase = 18

        /**
         * These factories take the ad as text and store the object that GoldenGemAdParser.parse
         * returns.
         */
        fun createPostRateIntent(context: Context, goldenGemAd: String): Intent {
            return createIntent(context, NotificationType.GoldenTicketPostRate, goldenGemAd)
        }

        fun createPostWatchIntent(context: Context, goldenGemAd: String): Intent {
            return createIntent(context, NotificationType.GoldenTicketPostWatch, goldenGemAd)
        }

        /**
         * Shared by the PostRate and PostWatch factories; createFollowIntent builds the same
         * intent inline.
         */
        private fun createIntent(
            context: Context,
            type: NotificationType,
            goldenGemAd: String
        ): Intent {
            val intent = Intent(context, GoldenTicketActivity::class.java)
            intent.putExtra("EXTRA_TYPE", type)
            intent.putExtra("EXTRA_GOLDEN_GEM_AD", GoldenGemAdParser.parse(goldenGemAd))
            return intent
        }

        fun createFollowIntent(context: Context, goldenGemAd: String): Intent {
            val intent = Intent(context, GoldenTicketActivity::class.java)
            intent.putExtra("EXTRA_TYPE", NotificationType.GoldenTicketFollow)
            intent.putExtra("EXTRA_GOLDEN_GEM_AD", GoldenGemAdParser.parse(goldenGemAd))
            return intent
        }

        /**
         * Unlike the factories, this takes an already-built ad and may leave it null.
         */
        fun start(
            context: Context,
            type: NotificationType,
            goldenGemAd: GoldenGemAd? = null,
            resultLauncher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, GoldenTicketActivity::class.java)
            intent.putExtra("EXTRA_TYPE", type)
            intent.putExtra("EXTRA_GOLDEN_GEM_AD", goldenGemAd)
            // launch returns Unit, so the elvis branch runs only when resultLauncher is null. Only
            // the launcher route hands this activity's result back to the caller.
            resultLauncher?.run {
                launch(intent)
            } ?: context.startActivity(intent)
        }

        // Rebuilds an embedded string from encodedData.
        private fun decode(start: Short, count: Int, seed: Int): String {
            // Each output byte is the running value, which starts at seed * 2 + 57. Each step
            // subtracts the next encodedData entry and 5; for example, 100 with entry -3 becomes
            // 100 + 3 - 5 = 98.
            var current = seed * 2 + 57
            // Reading starts four entries past start.
            var index = start + 4
            val data: ByteArray? = encodedData
            // count must be at most 179. A length of 0 fails on the first write, and a negative
            // length fails at allocation.
            val length = 180 - count
            val bytes = ByteArray(length)
            var position: Int
            if (data == null) {
                val next = length + -index
                index++
                current = next - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                // toByte keeps the low 8 bits, and ISO-8859-1 maps each byte to the character with
                // that code from 0 to 255.
                bytes[position] = current.toByte()
                // The loop writes length bytes but reads only length - 1 entries, because the
                // first byte comes from the seed alone.
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val b = data!![index]
                index++
                current = current + -b - 5
                position = next
            }
        }
    }

    /**
     * Runs the same two reflective calls as onCreate, using newBase's application context. There
     * is no fallback lookup, so a null newBase or application context skips them.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            val guard = try {
                // The length of a zero vector is 0, so the sign term is 0 and the first argument
                // is 178.
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(
                    178 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val start = encodedData[188].toShort()
            val first = decode(start, start.toInt(), encodedData[71].toInt())
            val second = decode(221, 175, encodedData[188].toInt())
            try {
                val args = arrayOf<Any?>(appContext, first, second, -1320984155)
                val packed = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolve(
                    (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 144,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                    34 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Reflective calls come first, so a failure stops the base context from being attached.
        super.attachBaseContext(newBase)
    }
    /**
     * These overrides only delegate to the superclass.
     */
    public override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }
    public override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }
    public override fun getResources(): Resources {
        return super.getResources()
    }
    /**
     * Gets guard the same way onCreate does, then calls a method named value that takes only the
     * Context. All of this happens before super.onPause.
     */
    public override fun onPause() {
        var context = baseContext
        if (context == null) {
            val base = decodeBase
            context = Class.forName(
                decode(
                    (base or 0xa1).toShort(),
                    (base or 0x88).toShort().toInt(),
                    (-encodedData[191]).toByte().toInt()
                )
            ).getMethod(decode(204, 162, encodedData[11].toInt())).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val guard = try {
                (ClassResolver.resolve(
                    TextUtils.indexOf("", "") + 178,
                    View.MeasureSpec.getSize(0).toChar(),
                    25 - (KeyEvent.getMaxKeyCode() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                val index = 143 - KeyEvent.getModifierMetaStateMask().toByte()
                val key = TextUtils.getOffsetAfter("", 0).toChar()
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(
                    index,
                    key,
                    34 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * After getting guard, it calls a one-argument ClientTransaction taking the Context, which is
     * a different overload from the no-argument call that produced guard.
     */
    public override fun onResume() {
        var context = baseContext
        if (context == null) {
            val base = decodeBase
            context = Class.forName(
                decode(
                    (base or 0xa1).toShort(),
                    (base or 0x88).toShort().toInt(),
                    (-encodedData[191]).toByte().toInt()
                )
            ).getMethod(decode(204, 162, encodedData[11].toInt())).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val guard = try {
                val index = TextUtils.getTrimmedLength("") + 178
                val uptime = SystemClock.uptimeMillis()
                (ClassResolver.resolve(
                    index,
                    ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) - 1).toChar(),
                    Color.alpha(0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                val packed = ExpandableListView.getPackedPositionForGroup(0)
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 144,
                    ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                    View.MeasureSpec.getMode(0) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(guard, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }
}
