package com.belsarel.mall.widget.photoviewer

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import com.belsarel.core_lib.ui.photoviewer.FixedViewPager
import com.belsarel.mall.R
import kotlinx.android.synthetic.main.mall_photo_viewer_activity.*
import o.`MediaSessionCompat$MediaSessionImplBase$Command` as Command

class PhotoViewerActivity : AppCompatActivity() {

    private lateinit var photoViewerPagerAdapter: PhotoViewerPagerAdapter

    /**
     * Read again from the intent on every access. A missing intent or extra yields an empty list
     * rather than null.
     */
    private val mediaListExtra: List<String>
        get() = intent?.getStringArrayListExtra(MEDIA_LIST_EXTRA) ?: emptyList()

    /**
     * Defaults to 0 when the intent or the extra is missing. It is not clamped to the list size
     * here.
     */
    private val positionExtra: Int
        get() = intent?.getIntExtra(SELECTED_POSITION_EXTRA, 0) ?: 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Hands the application context to helper classes resolved by reflection
        var appContext: Context? = baseContext
        // Falls back to a reflective lookup only when the base context is not yet attached. The
        // result may still be null, and then the helper calls are skipped.
        if (appContext == null) {
            val contextHolder = Class.forName(
                decodeString(154, ENCODED_BYTES[5].toInt(), ENCODED_BYTES[41].toShort())
            )
            val methodKey = (DECODE_BASE and 0x3ab).toShort()
            appContext = contextHolder.getMethod(
                decodeString(methodKey.toInt(), ENCODED_BYTES[150].toInt(), ENCODED_BYTES[105].toShort())
            ).invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val helper: Any? = try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (Command.value(
                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 177,
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                    TextUtils.indexOf("", '0') + 26
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrows the underlying cause so a failure inside the reflective call surfaces
                // as its own exception rather than as an invocation wrapper.
                throw e.cause ?: e
            }
            val key = ENCODED_BYTES[188].toShort()
            val firstArgument = decodeString(
                key.toInt(), (key.toInt() or 0xdd).toShort().toInt(), ENCODED_BYTES[188].toShort()
            )
            val secondArgument = decodeString(175, ENCODED_BYTES[188].toInt(), ENCODED_BYTES[71].toShort())
            try {
                // The slots are filled in reverse but passed positionally, so index order must
                // match the Context, String, String, int parameter list below.
                val arguments = arrayOfNulls<Any>(4)
                arguments[3] = -1320984155
                arguments[2] = secondArgument
                arguments[1] = firstArgument
                arguments[0] = appContext
                val selector = 144 - Drawable.resolveOpacity(0, 0)
                val selectorChar = View.MeasureSpec.getSize(0).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (Command.value(
                    selector,
                    selectorChar,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(helper, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The helper call runs before super.onCreate, so its exceptions abort creation before any
        // layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mall_photo_viewer_activity)
        // The pager and indicator are set up only when the media list is non-empty, so an intent
        // without the extra shows an empty viewer that still has a working back button.
        if (mediaListExtra.isNotEmpty()) setMediaList()
        setListener()
    }

    private fun setListener() {
        iv_back.setOnClickListener { _ -> onBackPressed() }
    }

    private fun setMediaList() {
        photoViewerPagerAdapter = PhotoViewerPagerAdapter(this, mediaListExtra)
        vp_media.adapter = photoViewerPagerAdapter

        //init indicator
        pager_indicator.setSelection(positionExtra)
        pager_indicator.setCount(mediaListExtra.size)

        //set the selected position
        vp_media.currentItem = positionExtra

        //change the indicator for every page changed
        vp_media.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // Only the settled page index is mirrored into the indicator. Scroll offsets and state
            // changes are ignored.
            override fun onPageSelected(position: Int) {
                pager_indicator.setSelection(position)
            }
        })
    }

    public override fun attachBaseContext(context: Context?) {
        // The helper receives the application context, while super still gets the original
        // context. A null context skips the helper and is passed through unchanged.
        val appContext: Context? = if (context != null) context.applicationContext else context
        if (appContext != null) {
            val helper: Any? = try {
                val selector = 177 - TextUtils.indexOf("", '0', 0, 0)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (Command.value(
                    selector,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                    25 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val key = ENCODED_BYTES[188].toShort()
            val firstArgument = decodeString(
                key.toInt(), (key.toInt() or 0xdd).toShort().toInt(), ENCODED_BYTES[188].toShort()
            )
            val secondArgument = decodeString(175, ENCODED_BYTES[188].toInt(), ENCODED_BYTES[71].toShort())
            try {
                val arguments = arrayOfNulls<Any>(4)
                arguments[3] = -1320984155
                arguments[2] = secondArgument
                arguments[1] = firstArgument
                arguments[0] = appContext
                (Command.value(
                    144 - TextUtils.getCapsMode("", 0, 0),
                    TextUtils.indexOf("", "").toChar(),
                    View.resolveSizeAndState(0, 0, 0) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(helper, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Runs after the helper call, so the activity's base context is not attached while the
        // helper runs.
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    /**
     * Same fallback as in onCreate, but here the helper takes only the context. Its call completes
     * before super.onPause.
     */
    public override fun onPause() {
        var appContext: Context? = baseContext
        if (appContext == null) {
            val contextHolder = Class.forName(
                decodeString(154, ENCODED_BYTES[5].toInt(), ENCODED_BYTES[41].toShort())
            )
            val methodKey = (DECODE_BASE and 0x3ab).toShort()
            appContext = contextHolder.getMethod(
                decodeString(methodKey.toInt(), ENCODED_BYTES[150].toInt(), ENCODED_BYTES[105].toShort())
            ).invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val helper: Any? = try {
                (Command.value(
                    178 - View.MeasureSpec.getMode(0),
                    ExpandableListView.getPackedPositionType(0L).toChar(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val arguments = arrayOf<Any?>(appContext)
                (Command.value(
                    144 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    Color.alpha(0).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(helper, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * Mirrors onPause, calling the helper with the application context before super.onResume.
     */
    public override fun onResume() {
        var appContext: Context? = baseContext
        if (appContext == null) {
            val contextHolder = Class.forName(
                decodeString(154, ENCODED_BYTES[5].toInt(), ENCODED_BYTES[41].toShort())
            )
            val methodKey = (DECODE_BASE and 0x3ab).toShort()
            appContext = contextHolder.getMethod(
                decodeString(methodKey.toInt(), ENCODED_BYTES[150].toInt(), ENCODED_BYTES[105].toShort())
            ).invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val helper: Any? = try {
                val selector = TextUtils.indexOf("", '0', 0, 0) + 179
                val threadTime = SystemClock.currentThreadTimeMillis()
                (Command.value(
                    selector,
                    (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val arguments = arrayOf<Any?>(appContext)
                (Command.value(
                    TextUtils.indexOf("", '0', 0, 0) + 145,
                    View.MeasureSpec.getMode(0).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(helper, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    companion object {
        const val MEDIA_LIST_EXTRA = "mediaList"
        const val SELECTED_POSITION_EXTRA = "SelectedPosition"

        const val DECODE_BASE = 246

        @JvmField
        val ENCODED_BYTES = byteArrayOf(112, 29, 107, 10, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
            23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26,
            -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39,
            -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27,
            43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        fun openPhotoViewer(context: Context, mediaList: List<String>, position: Int = 0) {
            // The list is copied into an ArrayList because putStringArrayListExtra accepts only
            // that type. Later changes to the caller's list do not reach the activity.
            Intent(context, PhotoViewerActivity::class.java).also { intent ->
                intent.putStringArrayListExtra(MEDIA_LIST_EXTRA, ArrayList(mediaList))
                intent.putExtra(SELECTED_POSITION_EXTRA, position)
            }.run(context::startActivity)
        }

        // Decodes a string from ENCODED_BYTES by running differences
        @JvmStatic
        private fun decodeString(length: Int, offset: Int, seed: Short): String {
            // The first output byte comes from the seed alone, as 101 - 2 * seed.
            val initial = 101 - seed * 2
            // The output length is 180 - length, so a length of 180 or more gives a size of zero
            // or less, and the array allocation fails.
            val size = 180 - length
            var accumulator = 225 - offset
            val source: ByteArray? = ENCODED_BYTES
            val decoded = ByteArray(size)
            val last = size - 1
            run decode@{
                var delta: Int
                var written: Int
                var position: Int
                if (source == null) {
                    delta = initial
                    written = 0
                    position = accumulator
                } else {
                    // Each later byte is the previous byte minus the next table entry minus 5. For
                    // example, previous 100 and entry 10 give 85.
                    decoded[0] = initial.toByte()
                    written = 1
                    if (0 == last) {
                        return@decode
                    }
                    delta = source[accumulator].toInt()
                    position = accumulator
                    accumulator = initial
                }
                while (true) {
                    position++
                    val current = written
                    accumulator = accumulator - delta - 5
                    decoded[current] = accumulator.toByte()
                    written = current + 1
                    // Stops once the last index is written, so exactly size bytes are produced and
                    // the table is read from offset onward for size - 1 entries.
                    if (current == last) {
                        break
                    }
                    delta = source!![position].toInt()
                }
            }
            // Uses the deprecated hibyte constructor, so each byte becomes one char with a zero
            // high byte.
            @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            return java.lang.String(decoded, 0).toString()
        }
    }
}
