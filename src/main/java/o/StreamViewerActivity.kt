package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.belsarel.live.R
import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.live.ui.viewer.StreamViewerFragment

import java.io.Serializable
import java.util.ArrayList

/**
 * Hosts a ViewPager2 of stream pages; the current page's fragment receives back,
 * picture-in-picture, status and broadcast events.
 */
class StreamViewerActivity : BaseActivity(R.layout.stream_viewer_activity) {

    private var receiver: BroadcastReceiver? = null
    private var initialIndex = -1
    /**
     * Set in onStop and cleared in onResume, so a picture-in-picture change can tell a dismissed
     * window from a return to full screen.
     */
    private var isStopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Falls back to a reflectively obtained context only when no base context is attached yet.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val b = value[41]
            appContext = Class.forName(decode(178, b.toShort(), (b.toInt() or 0x98).toShort()))
                .getMethod(decode(203, value[105].toShort(), 162))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // Obtains the resolved helper instance and hands it the application context
            val instance = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 178,
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 25,
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrows the cause so an exception thrown inside the invoked method surfaces
                // itself rather than its reflection wrapper.
                throw e.cause ?: e
            }
            val b = value[188]
            val first = decode(value[206].toInt(), b.toShort(), b.toShort())
            val second = decode(220, value[1].toShort(), 175)
            try {
                val offset = 144 - View.resolveSizeAndState(0, 0, 0)
                val key = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                val nanos = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.resolve(
                    offset,
                    key,
                    (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 33,
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective calls above run before super.onCreate, so they see the context before any
        // fragment is restored.
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        // Registered here and unregistered in onDestroy, so broadcasts reach the activity for its
        // whole lifetime, including while stopped.
        registerBroadcastReceiver()
        LiveStreamManager.setViewerActive(true)
    }

    override fun onBackPressed() {
        // The current stream is exited before the default back handling finishes the activity.
        getCurrentFragment()?.exitStream()
        super.onBackPressed()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        when {
            isInPictureInPictureMode -> {
                getCurrentFragment()?.onPipModeEntered()
            }
            // A mode change while stopped means the picture-in-picture window was closed rather
            // than expanded, so the activity ends with it.
            isStopped -> {
                getCurrentFragment()?.onPipModeClosed()
                finish()
            }
            else -> {
                getCurrentFragment()?.onPipModeExited()
            }
        }
    }

    /**
     * Only the page currently shown is told about the status change.
     */
    override fun onStatusChanged(status: Boolean) {
        val adapter = findViewById<ViewPager2>(R.id.streamsViewPager).adapter
        val fragment = (adapter as StreamViewerFragmentAdapter).fragmentAt(
            findViewById<ViewPager2>(R.id.streamsViewPager).currentItem,
        )
        fragment?.updateStatus(status)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent while this activity is alive rebinds the pager rather than starting a
        // second viewer.
        handleIntent(intent)
    }

    override fun onResume() {
        var appContext: Context? = baseContext
        if (appContext == null) {
            val b = value[41]
            appContext = Class.forName(decode(178, b.toShort(), (b.toInt() or 0x98).toShort()))
                .getMethod(decode(203, value[105].toShort(), 162))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val instance = try {
                val nanos = SystemClock.elapsedRealtimeNanos()
                val offset = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 177
                val key = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                val millis = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    offset,
                    key,
                    (if (millis < 0L) -1 else if (millis == 0L) 0 else 1) + 24,
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve(
                    ImageFormat.getBitsPerPixel(0) + 145,
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    View.combineMeasuredStates(0, 0) + 34,
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // Cleared after super.onResume so a later picture-in-picture change is treated as a
        // return, not a close.
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        // Set after super.onStop so a picture-in-picture change that follows can finish the
        // activity.
        isStopped = true
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcastReceiver()
        // Paired with setViewerActive(true) in onCreate.
        LiveStreamManager.setViewerActive(false)
    }

    fun handleIntent(intent: Intent?) {
        // A missing extra yields an empty list, and a missing index falls back to 0.
        val streamsDetails: List<LivePostDetails> = intent?.getParcelableArrayListExtra<LivePostDetails>(KEY_STREAMS_DETAILS)?.toList()
            ?: emptyList()
        val initialIndex = intent?.getIntExtra(KEY_INITIAL_INDEX, 0)

        // When the requested stream is already on screen, the pager is left untouched so playback
        // is not restarted.
        if (findViewById<ViewPager2>(R.id.streamsViewPager).adapter != null) {
            // Check if we are already viewing the stream
            if (getCurrentFragment()?.getStreamDetails()?.id == streamsDetails[initialIndex ?: 0].id) {
                // Already viewing
                return
            }
        }

        // Cancel all streams
        if (findViewById<ViewPager2>(R.id.streamsViewPager).adapter != null) {
            // Every page of the old adapter is cancelled before a new adapter replaces it, so no
            // old stream keeps playing.
            val count = findViewById<ViewPager2>(R.id.streamsViewPager).adapter?.itemCount ?: 0
            (0..count).forEach { pos ->
                val adapter = findViewById<ViewPager2>(R.id.streamsViewPager).adapter
                val fragment = (adapter as StreamViewerFragmentAdapter).fragmentAt(pos)
                fragment?.cancelStream()
            }
        }

        // Bind
        findViewById<ViewPager2>(R.id.streamsViewPager).let { viewPager ->
            viewPager.adapter = StreamViewerFragmentAdapter(this, streamsDetails, viewPager)
            // -1 is ViewPager2's default offscreen limit, leaving page retention to RecyclerView.
            viewPager.offscreenPageLimit = -1
            this.initialIndex = initialIndex ?: 0
            // Jumps straight to the requested page without animating through the ones before it.
            viewPager.setCurrentItem(initialIndex ?: 0, false)
        }
    }

    /**
     * Assumes the pager adapter is already a StreamViewerFragmentAdapter; the cast throws if no
     * adapter is set.
     */
    override fun getCurrentFragment(): StreamViewerFragment? {
        val adapter = findViewById<ViewPager2>(R.id.streamsViewPager).adapter
        return (adapter as StreamViewerFragmentAdapter).fragmentAt(
            findViewById<ViewPager2>(R.id.streamsViewPager).currentItem,
        )
    }

    /**
     * Broadcast
     */

    private fun registerBroadcastReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when(intent.action) {
                    ".action.END_LIVE_STREAM" -> {
                        getCurrentFragment()?.exitStream()
                        // The stream is exited before finishing, matching the back-press path.
                        this@StreamViewerActivity.finish()
                    }
                    ".action.ENTER_PIP_MODE" -> {
                        // Picture-in-picture exists only from Android N; the request is ignored
                        // when already in that mode.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            && !isInPictureInPictureMode) {
                            // Enter PipMode
                            getCurrentFragment()?.enterPipMode()
                        }
                    }
                }
            }
        }

        // Registers the broadcast receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver!!, IntentFilter(".action.END_LIVE_STREAM").apply {
            addAction(".action.ENTER_PIP_MODE")
        })
    }

    private fun unregisterBroadcastReceiver() {
        receiver?.let {
            // Only a receiver that was registered is unregistered.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver!!)
        }
    }

    override fun attachBaseContext(context: Context?) {
        // Uses the application context, not the incoming one, for the calls below, and only when
        // it is non-null.
        val appContext: Context? = context?.applicationContext
        if (appContext != null) {
            val instance = try {
                val offset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 178
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassResolver.resolve(
                    offset,
                    ((if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1) - 1).toChar(),
                    25 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val b = value[188]
            val first = decode(value[206].toInt(), b.toShort(), b.toShort())
            val second = decode(220, value[1].toShort(), 175)
            try {
                val offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 144
                val cpuTime = android.os.Process.getElapsedCpuTime()
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    offset,
                    (1 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar(),
                    (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 34,
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.attachBaseContext runs last, so the reflective calls above happen before this
        // activity has a base context.
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    override fun onPause() {
        var appContext: Context? = baseContext
        if (appContext == null) {
            val b = value[41]
            appContext = Class.forName(decode(178, b.toShort(), (b.toInt() or 0x98).toShort()))
                .getMethod(decode(203, value[105].toShort(), 162))
                .invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val instance = try {
                (ClassResolver.resolve(
                    178 - Color.alpha(0),
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 25,
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve(
                    144 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 34,
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective call runs before super.onPause, mirroring the order in onResume.
        super.onPause()
    }

    companion object StreamLauncher {

        const val MAGIC = 244

        private const val KEY_STREAMS_DETAILS = "stream_details"
        private const val KEY_INITIAL_INDEX = "initialIndex"

        fun start(context: Context, streamDetailsList: List<LivePostDetails>, initialIndex: Int) {
            // Only an AppCompatActivity context starts the viewer; any other context does nothing.
            when(context) {
                is AppCompatActivity -> {
                    context.startActivity(createIntent(context, streamDetailsList, initialIndex))
                }
                else -> {}
            }
        }

        private fun createIntent(context: Context, streamsDetails: List<LivePostDetails>, initialIndex: Int) : Intent =
            Intent(context, StreamViewerActivity::class.java).apply {
                // The list is copied into an ArrayList so the extra does not share the caller's
                // list.
                putExtra(KEY_STREAMS_DETAILS, ArrayList(streamsDetails) as Serializable)
                putExtra(KEY_INITIAL_INDEX, initialIndex)
            }

        // Decodes a string from the encoded value table
        private fun decode(offset: Int, seed: Short, lengthKey: Short): String {
            // Output length is 180 - lengthKey; for example, a lengthKey of 162 gives 18 bytes.
            val length = 180 - lengthKey
            val data = value
            var index = offset + 4
            // The first output byte depends only on seed.
            var current = 101 - seed * 2
            val bytes = ByteArray(length)
            var position = 0
            if (data == null) {
                current = current + -length - 5
            }
            // Each later byte is the previous one minus the next table entry minus 5, starting at
            // offset + 5. For example, a previous byte of 100 and an entry of 10 give 85.
            while (true) {
                val next = position + 1
                bytes[position] = current.toByte()
                if (next == length) {
                    // Each byte maps to one character, so values up to 255 survive unchanged.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                current = current + -data[index] - 5
                position = next
            }
        }

        @JvmField
        val value: ByteArray = byteArrayOf(
            41, 22, 124, -53, -25, 42, -45, 19, -3, -24,
            -3, 21, -31, 26, -38, 23, -13, -3, 29, -31,
            -37, 27, 23, -33, -34, 16, -41, 38, 23, -44,
            -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8,
            -40, 14, -2, -4, -25, 12, -3, -3, 27, -41,
            -38, 18, -27, 39, -50, 36, 24, -31, -33, 11,
            -19, 22, -34, 28, -53, 37, -13, -3, -25, 24,
            4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16,
            24, -8, -39, 14, -4, 1, -45, 44, -38, -11,
            59, -56, -16, 19, -27, 1, 14, -41, 9, 10,
            -2, 29, -59, 3, 23, 9, -60, 9, -17, 24,
            -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12,
            17, -46, 34, -25, -57, 17, 28, 9, -62, 5,
            8, 12, -56, 26, 13, -11, -47, 15, 8, 12,
            -56, 26, 2, 25, -58, 3, 43, -3, -62, -2,
            16, 15, -5, -18, 5, -19, -2, 1, 0, 49,
            -56, -20, -5, 61, -24, -39, -22, 6, -18, 8,
            -16, -10, 32, -25, -15, 8, -1, -8, -23, -2,
            -5, 8, -14, -11, 46, -52, -5, -1, -2, 1,
            -3, -24, 6, -11, -4, 6, -9, -1, -8)
    }
}
