package o

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.belsarel.R
import kotlin.math.sign

class ExternalBuyGemActivity : HiddenCameraActivity() {

    val viewCache = mutableMapOf<Int, View>()

    private val presenter: ExternalBuyGemPresenter by lazy {
        ExternalBuyGemPresenter(this)
    }

    override fun onViewReady() {
        title = ""

        presenter.bind(object : ExternalBuyGemPresenter.Listener {
            override fun onTicketSelected(ticketId: String) {
                setResult(RESULT_OK)
                finish()
            }

            override fun onDismissed() {
                setResult(RESULT_CANCELED)
                finish()
            }
        })

        presenter.show { finish() }
    }

    override fun getLayoutId() = R.layout.activity_external_buy_gem

    override fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun attachBaseContext(newBase: Context?) {
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            // Obtains an instance from a class resolved at runtime and hands it the application context
            val hook = try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassLookup.find(
                    179 - zoomControlsTimeout.sign,
                    (1 - currentThreadTimeMillis.compareTo(-1L).sign).toChar(),
                    24 - packedPositionForChild.sign
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val data = STRING_DATA
            val first = decodeString(data[188].toInt(), data[40].toShort(), data[105].toShort())
            val seed = STRING_DATA[188]
            val second = decodeString(175, seed.toShort(), (seed.toInt() or 0xdc).toShort())
            try {
                (ClassLookup.find(
                    TextUtils.indexOf("", "", 0) + 144,
                    (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 34
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(hook, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    override fun onPause() {
        var context: Context? = getBaseContext()
        if (context == null) {
            context = Class.forName(decodeString(154, STRING_DATA[191].toShort(), 178))
                .getMethod(decodeString(162, (-STRING_DATA[11]).toByte().toShort(), 203))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val hook = try {
                (ClassLookup.find(
                    ImageFormat.getBitsPerPixel(0) + 179,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    KeyEvent.normalizeMetaState(0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassLookup.find(
                    144 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    34 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(hook, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    override fun onResume() {
        var context: Context? = getBaseContext()
        if (context == null) {
            context = Class.forName(decodeString(154, STRING_DATA[191].toShort(), 178))
                .getMethod(decodeString(162, (-STRING_DATA[11]).toByte().toShort(), 203))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val hook = try {
                (ClassLookup.find(
                    TextUtils.getOffsetBefore("", 0) + 178,
                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    73 - AndroidCharacter.getMirror('0').code
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val first = 144 - TextUtils.indexOf("", "")
                val second = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                val volumeSign = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
                (ClassLookup.find(first, second, 35 - volumeSign) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(hook, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    companion object {
        @JvmField
        val STRING_DATA = byteArrayOf(
            47, -9, -87, -43, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13,
            3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2,
            -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31,
            33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25,
            -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41,
            -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53,
            -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47,
            -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5,
            -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3,
            24, -6, 11, 4, -6, 9, 1, 8
        )

        const val DATA_INDEX = 188

        // Rebuilds a string from STRING_DATA by summing consecutive deltas
        private fun decodeString(sizeOffset: Int, seed: Short, startOffset: Short): String {
            var index = startOffset + 4
            val size = 180 - sizeOffset
            val data = STRING_DATA
            var current = seed * 2 + 57
            val result = ByteArray(size)
            var position: Int
            @Suppress("SENSELESS_COMPARISON")
            if (data == null) {
                current = current + index - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = current.toByte()
                index++
                if (next == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                current = current + data[index] - 5
                position = next
            }
        }
    }
}
