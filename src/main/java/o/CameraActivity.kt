package o

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belsarel.R
import app.setSafeOnClickListener

/**
 * Hosts the camera screen. Before the activity's own setup in attachBaseContext, onCreate, onPause
 * and onResume, it passes the application context to classes looked up at runtime, and only then
 * calls the superclass.
 */
class CameraActivity : AppCompatActivity() {

    companion object {
        /** Encoded string table read by [decodeString]. */
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(97, -94, -101, -9, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
            -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22,
            2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36,
            24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14,
            -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1,
            14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
            -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
            15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
            -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
            1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        const val STRING_SEED = 22

        // Each character is derived from the previous one and the next table entry.
        private fun decodeString(seed: Short, offset: Int, lengthKey: Short): String {
            val data = ENCODED_STRINGS
            // A length of zero or less makes the CharArray allocation throw or chars[0] fail, so
            // callers must pass lengthKey below 180.
            val length = 180 - lengthKey
            var index = 225 - offset
            var current = 101 - seed * 2
            val chars = CharArray(length)
            chars[0] = (current.toByte().toInt() and 0xff).toChar()
            var written = 1
            // The index grows by one per character, so index + length - 1 has to stay inside
            // ENCODED_STRINGS or the loop throws.
            while (written != length) {
                current = current - data[index] - 5
                index++
                chars[written++] = (current.toByte().toInt() and 0xff).toChar()
            }
            return String(chars)
        }
    }

    private var presenter: CameraPresenter? = null
    private var viewHolder: ActivityMomentCameraBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // baseContext is read before super.onCreate, so the reflective fallback covers the case
        // where it is still null.
        var context: Context? = baseContext
        if (context == null) {
            // Falls back to a context obtained by reflection.
            val holderClass = Class.forName(decodeString(ENCODED_STRINGS[41].toShort(), ENCODED_STRINGS[5].toInt(), 154))
            context = holderClass.getMethod(decodeString(ENCODED_STRINGS[105].toShort(), ENCODED_STRINGS[150].toInt(), 162))
                .invoke(null) as Context?
        }
        // Only the application context is handed on, so no reference to this activity leaves it.
        context = context?.applicationContext
        if (context != null) {
            // Hands the application context to a class resolved at runtime.
            val hook = try {
                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                (RuntimeClassResolver.resolve(
                    elapsedNanos.compareTo(0L) + 177,
                    Color.red(0).toChar(),
                    25 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException, so its cause is rethrown
                // when there is one. Any failure here ends onCreate before super.onCreate runs.
                throw e.cause ?: e
            }
            // Both string arguments are derived from the same table entry. The first uses entry |
            // 0xdd as the offset, and the second uses entry | 0xaf as the length key.
            val entry = ENCODED_STRINGS[188]
            val primaryArgument = decodeString(entry.toShort(), (entry.toInt() or 0xdd).toShort().toInt(), entry.toShort())
            val secondaryArgument = decodeString(STRING_SEED.toShort(), entry.toInt(), (entry.toInt() or 0xaf).toShort())
            try {
                val uptime = SystemClock.uptimeMillis()
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (RuntimeClassResolver.resolve(
                    uptime.compareTo(0L) + 143,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    33 - packedPosition.compareTo(0L)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(hook, context, primaryArgument, secondaryArgument, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass call comes only after the runtime hand-off has returned without throwing.
        super.onCreate(savedInstanceState)
        viewHolder = ActivityMomentCameraBinding.inflate(layoutInflater)
        // viewHolder is assigned on the line above, so root() is never called on an unset holder
        // here.
        setContentView(viewHolder?.root)

        trackScreen(Screen.ADD_MOMENT)
        setupCloseButton()
        // The presenter starts after the layout exists, because its callbacks add a fragment into
        // R.id.fragmentFrameLayout.
        initPresenter(savedInstanceState)
    }

    private fun initPresenter(savedInstanceState: Bundle?) {
        val cameraPresenter = CameraPresenter(this)
        // Both outcomes put a fragment on screen. A failed setup shows FallbackCameraFragment
        // instead of leaving the container empty.
        cameraPresenter.attach(object : SetupCallback {
            override fun onComplete() {
                showFragment(savedInstanceState, FragmentFactory.create(cameraPresenter))
            }

            override fun onError(throwable: Throwable) {
                showFragment(savedInstanceState, FallbackCameraFragment.newInstance())
            }
        })
        presenter = cameraPresenter
    }

    private fun showFragment(savedInstanceState: Bundle?, fragment: Fragment) {
        // On recreation the fragment manager restores the earlier fragment, so adding another one
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentFrameLayout, fragment).commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 1005 and 1006 with RESULT_OK close the camera. Other results leave it
        // open.
        if ((requestCode == 1005 || requestCode == 1006) && resultCode == RESULT_OK) {
            finish()
        }
    }

    private fun setupCloseButton() {
        // Closing goes through the back-press path, so it follows the same handling as the system
        // back key.
        viewHolder?.imageView?.apply { setSafeOnClickListener { onBackPressed() } }
    }

    fun setCloseButtonVisible(isVisible: Boolean) {
        viewHolder?.imageView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Runs before onCreate. When the incoming context is null, the hand-off is skipped and the
     * superclass still receives null.
     */
    override fun attachBaseContext(context: Context?) {
        val appContext = context?.applicationContext
        if (appContext != null) {
            // Hands the application context to a class resolved at runtime.
            val hook = try {
                val minVolume = AudioTrack.getMinVolume()
                (RuntimeClassResolver.resolve(
                    177 - TextUtils.indexOf("", '0', 0),
                    minVolume.compareTo(0.0f).toChar(),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 26
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val entry = ENCODED_STRINGS[188]
            val primaryArgument = decodeString(entry.toShort(), (entry.toInt() or 0xdd).toShort().toInt(), entry.toShort())
            val secondaryArgument = decodeString(STRING_SEED.toShort(), entry.toInt(), (entry.toInt() or 0xaf).toShort())
            try {
                (RuntimeClassResolver.resolve(
                    (android.os.Process.myPid() shr 22) + 144,
                    TextUtils.indexOf("", "").toChar(),
                    34 - View.resolveSizeAndState(0, 0, 0)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(hook, appContext, primaryArgument, secondaryArgument, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass is attached only after the hand-off. An exception thrown above prevents
        // attachment.
        super.attachBaseContext(context)
    }

    override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            // Falls back to a context obtained by reflection.
            val holderClass = Class.forName(decodeString(ENCODED_STRINGS[41].toShort(), ENCODED_STRINGS[5].toInt(), 154))
            context = holderClass.getMethod(decodeString(ENCODED_STRINGS[105].toShort(), ENCODED_STRINGS[150].toInt(), 162))
                .invoke(null) as Context?
        }
        context = context?.applicationContext
        // Unlike onCreate, the pause path calls "value" with just the context and no string
        // arguments.
        if (context != null) {
            val hook = try {
                (RuntimeClassResolver.resolve(
                    178 - TextUtils.indexOf("", ""),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    25 - (KeyEvent.getMaxKeyCode() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (RuntimeClassResolver.resolve(
                    TextUtils.indexOf("", '0', 0, 0) + 145,
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    33 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(hook, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The hand-off runs before super.onPause, so a failure there skips the superclass call.
        super.onPause()
    }

    override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            // Falls back to a context obtained by reflection.
            val holderClass = Class.forName(decodeString(ENCODED_STRINGS[41].toShort(), ENCODED_STRINGS[5].toInt(), 154))
            context = holderClass.getMethod(decodeString(ENCODED_STRINGS[105].toShort(), ENCODED_STRINGS[150].toInt(), 162))
                .invoke(null) as Context?
        }
        context = context?.applicationContext
        if (context != null) {
            val hook = try {
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                (RuntimeClassResolver.resolve(
                    177 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (zoomTimeout.compareTo(0L) - 1).toChar(),
                    TextUtils.indexOf("", '0') + 26
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val complexValue = TypedValue.complexToFloat(0)
                (RuntimeClassResolver.resolve(
                    144 - TextUtils.getOffsetBefore("", 0),
                    complexValue.compareTo(0.0f).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 35
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(hook, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onResume runs last, only after both reflective calls succeed.
        super.onResume()
    }
}
