/*
 * Full-screen pager over a list of MomentDataModel items passed in the launching intent, with
 * drag-to-dismiss and a result that reports the page the user left on. initialize runs readExtras,
 * setupPager, setupListeners and bindHauler in that order, because the pager needs the extras
 * first. The pager adapter pages get players from the lazily built pool through
 * PlayerPoolProvider. attachBaseContext, onResume and onPause each resolve a class through
 * ClassResolver, obtain an instance from one of its static methods and pass it the application
 * context before the superclass call. parsePosition in the companion reads the result back on the
 * caller's side.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import com.belsarel.R
import com.belsarel.core_lib.model.MomentDataModel
import kotlinx.android.synthetic.main.activity_moment_preview.*
import java.util.ArrayList
import kotlin.math.sign

class MomentsPreviewActivity : BaseActivity(), PlayerPoolProvider {


    private var fromMomentList: Boolean = false
    /**
     * Starts empty and is replaced by readExtras, which falls back to an empty list when the extra
     * is absent.
     */
    private var moments: List<MomentDataModel> = ArrayList()
    private var startPosition: Int = 0
    /**
     * Lazy because supportFragmentManager is only usable once the activity exists; the first
     * access is in setupPager.
     */
    private val pagerAdapter: MomentPagerAdapter by lazy {
        MomentPagerAdapter(supportFragmentManager)
    }
    /**
     * Built on first access, which is through getPlayerPool.
     */
    private val momentPlayers by lazy { ExoPlayerPool.create(this) }

    /**
     * Assigned only in bindHauler; stays null if MomentCommand.from returns null.
     */
    var momentCommand: MomentCommand? = null
        private set

    override fun getLayoutId(): Int = R.layout.activity_moment_preview

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun initialize() {
        this.supportPostponeEnterTransition()
        // The same callback instance is registered for the enter transition and handed to the
        // pager adapter in setupPager.
        var sharedElementCallback = MomentSharedElementCallback()
        this.setEnterSharedElementCallback(sharedElementCallback)
        // Must precede setupPager, which reads moments and startPosition.
        readExtras()
        setupPager(sharedElementCallback)
        setupListeners()
        bindHauler()
    }

    public override fun onResume() {
        // When there is no base context, a Context is fetched by reflection from a static no-arg
        // method whose class and method names are built by decodeString.
        var context: Context? = getBaseContext()
        if (context == null) {
            val s = (STRING_KEY and 0x3b7).toShort()
            val b = STRING_TABLE[41]
            context = Class.forName(decodeString(s.toInt(), b.toInt(), (b.toInt() or 0x98).toShort().toInt()))
                    .getMethod(decodeString(204, STRING_TABLE[105].toInt(), (STRING_KEY and 0x3a6).toShort().toInt()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            // Only the application context is passed on, never the activity itself.
            context = context.applicationContext
        }
        if (context != null) {
            // Step one: a static no-arg method on the resolved class returns the object that step
            // two is invoked on.
            val hook: Any? = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(178 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (elapsedRealtime.sign - 1).toChar(),
                        25 - View.getDefaultSize(0, 0)) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper so the original exception propagates; any failure
                // here means super.onResume is never reached.
                throw e.cause ?: e
            }
            // Step two calls a one-Context-argument method on the object from step one.
            try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 144,
                        (elapsedRealtimeNanos.sign - 1).toChar(),
                        34 - View.resolveSize(0, 0)) as Class<*>)
                        .getMethod("ClientTransaction", Context::class.java).invoke(hook, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // Tracking runs only after super.onResume returns.
        AnalyticsTracker.trackScreen("Moments", "Moment Detail")
    }

    public override fun onPause() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val s = (STRING_KEY and 0x3b7).toShort()
            val b = STRING_TABLE[41]
            context = Class.forName(decodeString(s.toInt(), b.toInt(), (b.toInt() or 0x98).toShort().toInt()))
                    .getMethod(decodeString(204, STRING_TABLE[105].toInt(), (STRING_KEY and 0x3a6).toShort().toInt()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Same two-step reflective call as onResume, except step two calls the method named
            // value.
            val hook: Any? = try {
                (ClassResolver.resolve(Color.green(0) + 178,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 25) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.resolve(145 - elapsedRealtimeNanos.sign,
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                        (Process.myTid() shr 22) + 34) as Class<*>)
                        .getMethod("value", Context::class.java).invoke(hook, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    public override fun attachBaseContext(context: Context?) {
        // attachBaseContext runs before onCreate; with a null context the reflective block is
        // skipped entirely.
        val applicationContext: Context? = if (context != null) context.applicationContext else context
        if (applicationContext != null) {
            val hook: Any? = try {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(178 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (-1 - packedPosition.sign).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Both strings come from decodeString and are passed, together with an int constant,
            // to a four-argument method of the instance obtained above.
            val s = STRING_TABLE[188].toShort()
            val b = s.toByte()
            val first = decodeString(s.toInt(), b.toInt(), b.toShort().toInt())
            val second = decodeString(221, STRING_TABLE[71].toInt(), 175)
            try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 144,
                        (zoomControlsTimeout.sign - 1).toChar(),
                        34 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType)
                        .invoke(hook, applicationContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass receives the original context, not the application context.
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context = super.getApplicationContext()

    /**
     * Declared nullable so the null checks in onResume and onPause apply.
     */
    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    private fun bindHauler() {
        momentCommand =
                MomentCommand.from(
                        commandKey()
                )
        // The safe call skips execute when no command was built.
        momentCommand?.execute(5)
    }

    private fun setupListeners() {
        // Finishes without setResultPosition, so this path sets no result position.
        backBTN.onClick {
            ActivityCompat.finishAfterTransition(this@MomentsPreviewActivity)
        }
        haulerView.bindDragged { //向上或者向下拖拽完成
            Logger.d(TAG, "setOnDragDismissedListener: ${it.ordinal}")
            // Records the current page before finishing so the caller can restore it.
            setResultPosition(momentsViewPager.currentItem)
            ActivityCompat.finishAfterTransition(this@MomentsPreviewActivity)
        }
        // Players on the current page are paused while the view is at its start or end position
        // and resumed while it is between them.
        haulerView.bindMoved { _, _ ->
            Logger.d(TAG, "hasDragged: ${haulerView.isAtStart} ${haulerView.isAtEnd}")
            if (haulerView.isAtStart || haulerView.isAtEnd) {
                pagerAdapter.getItem(momentsViewPager.currentItem).adapter?.pausePlayers()
            } else {
                pagerAdapter.getItem(momentsViewPager.currentItem).adapter?.resumePlayers()
            }
        }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    private fun setupPager(intent: MomentSharedElementCallback) {
        pagerAdapter.setElementCallback(intent)
        pagerAdapter.setItemType(moments.size)
        pagerAdapter.addPages(moments)
        momentsViewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current one alive.
        momentsViewPager.offscreenPageLimit = 1
        // Set after the adapter is attached so the ViewPager has pages to select.
        momentsViewPager.currentItem = startPosition
        // Passing true reverses the drawing order of the pages.
        momentsViewPager.setPageTransformer(true, MomentPageTransformer::class.java.newInstance() as ViewPager.PageTransformer?)
    }

    override fun getPlayerPool(): ExoPlayerPool? = momentPlayers

    fun getMomentsViewPager(): ViewPager {
        return momentsViewPager
    }

    private fun readExtras() {
        // When extras are missing, this gives false, 0 and an empty list.
        val bundle: Bundle? = intent?.getExtras()
        val fromList = bundle?.getBoolean("From_Moment_List")
        fromMomentList = fromList ?: false
        startPosition = bundle?.getInt("Position_Start") ?: 0
        moments = bundle?.getParcelableArrayList("Moment_Data") ?: arrayListOf<MomentDataModel>()
    }

    /**
     * Stores a 1-based position: page index 2 is returned as 3, and parsePosition passes it
     * through unchanged.
     */
    private fun setResultPosition(start: Int) {
        val intent = Intent()
        intent.putExtra("Position_Start", start + 1)
        intent.putExtra("From_Moment_List", fromMomentList)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Unlike the back button in setupListeners, this path sets the result before finishing.
     */
    override fun onBackPressed() {
        setResultPosition(momentsViewPager.currentItem)
        finishAfterTransition()
    }

    companion object {
        /**
         * Byte table read by decodeString, which walks it from offset + 4; several entries are
         * also used directly as decode arguments.
         */
        @JvmField
        val STRING_TABLE = byteArrayOf(107, -37, 79, 67, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3,
                29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2,
                45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24,
                -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52,
                -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14,
                -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
                -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
                15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
                -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
                1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        /**
         * Masked with constants to derive decodeString arguments.
         */
        const val STRING_KEY = 251

        private const val TAG = "MomentsPreviewActivity"

        /**
         * lateinit: reading it before any assignment throws UninitializedPropertyAccessException.
         */
        lateinit var positionListener: (Int) -> Unit

        /**
         * Returns -1 unless the result is RESULT_OK, data is non-null and the key is present; for
         * example, RESULT_CANCELED gives -1.
         */
        fun parsePosition(resultCode: Int, data: Intent?): Int {
            var position = -1
            if (resultCode == Activity.RESULT_OK && null != data && data.hasExtra("Position_Start")) {
                position = data.getIntExtra("Position_Start", -1)
            }
            return position

        }

        // 从 STRING_TABLE 解码出一个字符串
        private fun decodeString(offset: Int, seed: Int, lengthKey: Int): String {
            // Reads begin four entries past the given offset.
            var index = offset + 4
            val table = STRING_TABLE
            var current = 101 - seed * 2
            // Output length is 180 - lengthKey; for example, lengthKey 175 gives 5 characters and
            // reads 4 table entries. A length of 0 fails at the first store, and a negative length
            // fails when the array is created.
            val length = 180 - lengthKey
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            // Each pass stores the current value and then derives the next one by subtracting the
            // next table byte and 5, so a string of n characters consumes n - 1 table entries.
            while (true) {
                position++
                bytes[position] = current.toByte()
                if (position == last) {
                    // Masking with 0xff maps negative bytes to characters 128 to 255 instead of
                    // sign-extending them.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val b = table[index]
                index++
                current = current - b - 5
            }
        }
    }

}
