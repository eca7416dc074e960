package app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.PersistableBundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.belsarel.profile.R

/**
 * Screen that shows the signed-in user's QR code and runs a barcode scanner in the same layout.
 */
class QrScannerActivity : AppCompatActivity() {

    companion object Launcher {

        @JvmField
        val STRING_DATA = byteArrayOf(64, 37, -22, -118, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
                13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
                -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
                31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
                25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
                41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
                53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
                47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
                5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
                3, 24, -6, 11, 4, -6, 9, 1, 8)

        @JvmField
        val SEED_VALUE = 240

        /**
         * Activity callers get a result back under requestCode, 1200 by default; other contexts
         * can only start it without a result.
         */
        fun start(context: Context, requestCode: Int = 1200) {
            val intent = Intent(context, QrScannerActivity::class.java)
            // startActivityForResult exists only on Activity, so any other context falls back to a
            // plain start and no result is delivered.
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        // Decodes a string stored in STRING_DATA
        private fun decodeString(start: Int, offset: Int, size: Short): String {
            // The output length comes from size, e.g. size 154 gives 180 - 154 = 26 characters.
            val length = 180 - size
            val data: ByteArray? = STRING_DATA
            // The first character comes from start alone; each later one adds the next STRING_DATA
            // byte minus 5 to the one before it.
            var value = 101 - start * 2
            // Reading begins at STRING_DATA[225 - offset] and moves forward one byte per character
            // after the first.
            var index = 225 - offset
            val out = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                index++
                value = value + last - 5
                position = -1
            }
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) {
                    // Each byte maps to one char under ISO-8859-1, so the string length always
                    // equals length.
                    return String(out, Charsets.ISO_8859_1)
                }
                // The index must stay inside STRING_DATA for all length - 1 reads or this throws.
                val b = data!![index]
                index++
                value = value + b - 5
            }
        }
    }

    private val clientToken: QrCodeHelper by lazy { QrCodeHelper() }

    /**
     * Falls back to an empty string when there is no session or no user info, so the QR is still
     * drawn.
     */
    private val qrText by lazy { UserInterface.shared.currentSession()?.userInfo()?.username ?: "" }

    private var barcodeHandler: BarcodeHandler? = null
    private var scannerViews: ScannerViews? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // getBaseContext can be null this early; the reflective lookup is the only other source
        // tried.
        var context: Context? = getBaseContext()
        if (context == null) {
            val type = Class.forName(decodeString(STRING_DATA[37].toInt(), STRING_DATA[94].toInt(), 154))
            context = type.getMethod(decodeString(STRING_DATA[206].toInt(), STRING_DATA[128].toInt(), 162))
                    .invoke(null) as Context?
        }
        // Only the application context is handed on, so nothing keeps a reference to this
        // activity.
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Loads a helper class by reflection and hands it the application context
            val instance = try {
                (ClassDecoder.decode(TextUtils.lastIndexOf("", '0', 0) + 179,
                        View.combineMeasuredStates(0, 0).toChar(), TextUtils.indexOf("", "") + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps errors in InvocationTargetException; rethrowing the cause
                // surfaces the real exception, and the wrapper itself is thrown only when there is
                // none.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val b = STRING_DATA[188]
            val first = decodeString(b.toInt(), (b.toInt() or 0xdd).toShort().toInt(), STRING_DATA[188].toShort())
            val b1 = STRING_DATA[40]
            val s1 = STRING_DATA[188].toShort()
            val second = decodeString(b1.toInt(), s1.toInt(), (s1.toInt() or 0xaf).toShort())
            try {
                (ClassDecoder.decode(143 - ExpandableListView.getPackedPositionChild(0L),
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 34) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType)
                        .invoke(instance, context, first, second, -1320984155)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The reflective setup runs before super.onCreate, so it is finished before any view is
        // inflated.
        super.onCreate(savedInstanceState)
        // scannerViews stays null only if inflate fails; every later step uses safe calls on it.
        scannerViews = ScannerViews.inflate(layoutInflater)
        setContentView(scannerViews?.root)

        bindToolbar()
        // The laser animation is started before the scanner is bound and keeps running while
        // scanning.
        startLaserAnimation()
        showQr()
        bindScanner(savedInstanceState)
    }

    private fun bindToolbar() {
        scannerViews?.toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun showQr() {
        scannerViews?.let {
            val qrImageView = it.barcodeScannerView.findViewById<ImageView>(R.id.myQrImageView)
            qrImageView.setImageBitmap(clientToken.generateQrCode(1000, qrText))
        }
    }

    private fun bindScanner(bundle: Bundle?) {
        scannerViews?.let {
            // The handler shares clientToken with showQr, so one helper serves both drawing and
            // scanning.
            val viewer = BarcodeHandler(this, it.barcodeScannerView, clientToken).apply {
                initializeFromIntent(intent, bundle)
                // The missing-permission dialog is turned off, so a denied camera permission shows
                // no prompt from the handler.
                setShowMissingCameraPermissionDialog(false)
                decode()
            }
            barcodeHandler = viewer
        }
    }

    private fun startLaserAnimation() {
        scannerViews?.barcodeScannerView?.apply {
            val laser = findViewById<View>(R.id.laserView)
            val laserLayout = findViewById<View>(R.id.laserFrameLayout)
            // Posting waits for layout; before it, laserLayout.height is 0 and the travel range
            // would be wrong.
            laser.post { animateLaser(this, laserLayout, laser) }
        }
    }

    public override fun onResume() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val type = Class.forName(decodeString(STRING_DATA[37].toInt(), STRING_DATA[94].toInt(), 154))
            context = type.getMethod(decodeString(STRING_DATA[206].toInt(), STRING_DATA[128].toInt(), 162))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                val index = 178 - View.resolveSizeAndState(0, 0, 0)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassDecoder.decode(index,
                        (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                        25 - TextUtils.getTrimmedLength("")) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val index = 144 - (ViewConfiguration.getTouchSlop() shr 8)
                val minVolume = AudioTrack.getMinVolume()
                (ClassDecoder.decode(index,
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                        ExpandableListView.getPackedPositionChild(0L) + 35) as Class<*>)
                        .getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // As in onCreate, the reflective call runs before the framework callback and before the
        // handler resumes.
        super.onResume()
        barcodeHandler?.onResume()
    }

    public override fun onPause() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val type = Class.forName(decodeString(STRING_DATA[37].toInt(), STRING_DATA[94].toInt(), 154))
            context = type.getMethod(decodeString(STRING_DATA[206].toInt(), STRING_DATA[128].toInt(), 162))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                (ClassDecoder.decode(ExpandableListView.getPackedPositionChild(0L) + 179,
                        Drawable.resolveOpacity(0, 0).toChar(), TextUtils.indexOf("", '0', 0, 0) + 26) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val index = 144 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassDecoder.decode(index,
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                        View.MeasureSpec.getMode(0) + 34) as Class<*>)
                        .getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The reflective step runs before super.onPause and before the camera is paused.
        super.onPause()
        barcodeHandler?.onPause()
    }

    public override fun onDestroy() {
        // barcodeHandler is null when inflation failed, and the call is then skipped.
        super.onDestroy()
        barcodeHandler?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        barcodeHandler?.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // The handler's state goes into the same outState bundle that bindScanner reads back after
        // recreation.
        barcodeHandler?.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the handler can open the camera once permission is granted.
        barcodeHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    public override fun attachBaseContext(context: Context?) {
        // A null incoming context skips the reflective step, but super is still called with it.
        val appContext: Context? = context?.applicationContext
        if (appContext != null) {
            val instance = try {
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassDecoder.decode(179 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(), 24 - MotionEvent.axisFromString("")) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val b = STRING_DATA[188]
            val first = decodeString(b.toInt(), (b.toInt() or 0xdd).toShort().toInt(), STRING_DATA[188].toShort())
            val b1 = STRING_DATA[40]
            val s1 = STRING_DATA[188].toShort()
            val second = decodeString(b1.toInt(), s1.toInt(), (s1.toInt() or 0xaf).toShort())
            try {
                (ClassDecoder.decode(TextUtils.indexOf("", "", 0, 0) + 144,
                        (android.os.Process.myTid() shr 22).toChar(), View.combineMeasuredStates(0, 0) + 34) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType)
                        .invoke(instance, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // super.attachBaseContext must run last here; getBaseContext stays null until it does.
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    private fun animateLaser(barcodeView: DecoratedBarcodeView, laserLayout: View, laser: View) {
        // The laser runs from dimen_20 below the top of laserLayout to dimen_20 above its bottom,
        // e.g. 20 and height - 20 if the dimension is 20 px.
        val stop = barcodeView.resources.getDimension(R.dimen.dimen_20)
        val start = -stop
        val animation = TranslateAnimation(
                0f,
                0f,
                stop,
                laserLayout.height.toFloat() + start
        ).apply {
            // With REVERSE and -1 repeats, each 1200 ms sweep turns back, so the laser moves up
            // and down without end.
            duration = 1200
            // fillAfter keeps the laser at its last offset instead of jumping back when the
            // animation is cancelled.
            fillAfter = true
            repeatCount = -1 // Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        laser.startAnimation(animation)
    }
}
