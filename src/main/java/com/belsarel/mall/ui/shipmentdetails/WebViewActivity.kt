/*
 * Shows a web page in a WebView screen with a title bar, a load progress bar and back-key
 * navigation through the page history, and reports one analytics screen view picked from the
 * purpose and module it was given. Callers start it through openView, which packs the URL, title,
 * module and purpose into Intent extras that onCreate reads back before building the UI.
 * attachBaseContext, onCreate, onPause and onResume each first resolve an application context and
 * pass it to methods of classes loaded at run time by reflection. When one of those calls fails,
 * they rethrow the underlying cause. The strings those calls need are rebuilt at run time from a
 * byte table by decodeString.
 */
package com.belsarel.mall.ui.shipmentdetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.belsarel.mall.R
import com.belsarel.mall.util.viewappscreen.BillsPaymentScreen
import com.belsarel.mall.util.viewappscreen.ELoadScreen
import com.belsarel.mall.util.viewappscreen.GamingPinsScreen
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.MallModule
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen

import kotlinx.android.synthetic.main.lykashop_activity_web_view.*

import shared.ProtectedClasses
import app.onClick

class WebViewActivity : AppCompatActivity() {

    /**
     * All four fields are assigned in onCreate before any other method of this class reads them;
     * calling setUpToolBar or setAppScreenView earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageUrl: String
    private lateinit var title: String
    private lateinit var module: String
    private lateinit var purpose: String

    /**
     * A missing pageUrl extra stops the screen with an IllegalStateException from error(), while
     * title, module and purpose fall back to an empty string, which simply matches no branch in
     * setAppScreenView.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Hands the application context to a runtime component loaded by reflection
        var protectionContext: Context? = baseContext
        // When baseContext is null, a class and a no-argument static method, both named by decoded
        // strings, are looked up and invoked with a null receiver to supply a Context instead.
        if (protectionContext == null) {
            val contextClass = Class.forName(
                decodeString(STRING_TABLE[5].toShort(), STRING_TABLE[41], STRING_TABLE[11].toInt())
            )
            protectionContext = contextClass.getMethod(
                decodeString(STRING_TABLE[150].toShort(), STRING_TABLE[105], STRING_TABLE[164].toInt())
            ).invoke(null) as Context?
        }
        // Only the application context is passed on, never the activity itself, so the receiver
        // cannot keep this screen alive.
        if (protectionContext != null) {
            protectionContext = protectionContext.applicationContext
        }
        if (protectionContext != null) {
            // The guard object is the result of a static no-argument method on the class that
            // ProtectedClasses.load returns; the three load arguments are computed from platform
            // values at the moment of the call.
            val guard: Any? = try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (ProtectedClasses.load(
                    179 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    25 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown to surface the original
                // error; a Throwable without a cause is rethrown unchanged.
                throw e.cause ?: e
            }
            // first and second come from fixed table entries, so every run produces the same two
            // strings, which go with a fixed integer into the next call.
            val seed = STRING_TABLE[188]
            val first = decodeString(221.toShort(), seed, (seed.toInt() or 0xaf).toShort().toInt())
            val second = decodeString(STRING_TABLE[188].toShort(), STRING_TABLE[71], STRING_TABLE[188].toInt())
            // This second call invokes a four-parameter method on guard, passing the context, the
            // two strings and the integer constant.
            try {
                (ProtectedClasses.load(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 144,
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 34
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(guard, protectionContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onCreate comes after the hand-off, and setContentView must run before setUpToolBar
        // and initWebView, because the synthetic webView and progressBar references need the
        // inflated layout.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_web_view)
        pageUrl = intent.getStringExtra(PAGE_URL) ?: error("field pageUrl missing in Intent")
        title = intent.getStringExtra(TOOLBAR_TITLE) ?: ""
        module = intent.getStringExtra(MODULE) ?: ""
        purpose = intent.getStringExtra(PURPOSE) ?: ""

        // Both clients are installed before loadUrl so that the very first navigation already gets
        // the progress handling and in-view URL loading; setAppScreenView does not wait for the
        // page to finish.
        setUpToolBar()
        initWebView()
        setWebClient()
        loadUrl(pageUrl)
        setAppScreenView()
    }

    /**
     * Each check pairs a purpose enum name with a module tag and reports at most one screen,
     * returning on the first match. For example, purpose "TERMS_AND_CONDITION" with the grocery
     * tag reports GroceryScreen.TERMS_AND_CONDITION. If no pair matches, including the empty
     * defaults, nothing is tracked.
     */
    fun setAppScreenView() {

        if (purpose == WebviewPurposeEnum.TERMS_AND_CONDITION.name && module == MallModule.PURCHASES.tag) {
            trackViewAppScreen(PurchasesScreen.TERMS_AND_CONDITION)
            return
        }

        if (purpose == WebviewPurposeEnum.TERMS_AND_CONDITION.name && module == MallModule.GROCERY.tag) {
            trackViewAppScreen(GroceryScreen.TERMS_AND_CONDITION)
            return
        }

        if (purpose == WebviewPurposeEnum.TERMS_AND_CONDITION.name && module == MallModule.E_LOAD.tag) {
            trackViewAppScreen(ELoadScreen.TERMS_AND_CONDITION)
            return
        }

        if (purpose == WebviewPurposeEnum.TERMS_AND_CONDITION.name && module == MallModule.GAMING_PINS.tag) {
            trackViewAppScreen(GamingPinsScreen.TERMS_AND_CONDITION)
            return
        }

        if (purpose == WebviewPurposeEnum.TERMS_AND_CONDITION.name && module == MallModule.BILLS_PAYMENT.tag) {
            trackViewAppScreen(BillsPaymentScreen.TERMS_AND_CONDITION)
            return
        }

        if (purpose == WebviewPurposeEnum.TRACK_COURIER_SHIPMENT.name && module == MallModule.PURCHASES.tag) {
            trackViewAppScreen(PurchasesScreen.TRACK_COURIER_SHIPMENT)
            return
        }

        if (purpose == WebviewPurposeEnum.PACKAGING_GUIDELINES.name && module == MallModule.PURCHASES.tag) {
            trackViewAppScreen(PurchasesScreen.PACKAGING_GUIDELINES)
            return
        }

        if (purpose == WebviewPurposeEnum.BILLER_BALANCE_CHECKER.name && module == MallModule.BILLS_PAYMENT.tag) {
            trackViewAppScreen(BillsPaymentScreen.BILLER_BALANCE_CHECKER)
            return
        }

        if (purpose == WebviewPurposeEnum.TOP_UP_INSTRUCTION.name && module == MallModule.GAMING_PINS.tag) {
            trackViewAppScreen(GamingPinsScreen.TOP_UP_INSTRUCTION)
            return
        }

        // The final check needs no return because nothing follows it.
        if (purpose == WebviewPurposeEnum.TRACK_COURIER_SHIPMENT.name && module == MallModule.GROCERY.tag)
            trackViewAppScreen(GroceryScreen.TRACK_COURIER_SHIPMENT)


    }

    private fun setUpToolBar() {
        // The back icon calls onBackPressed directly, which bypasses the WebView history check in
        // onKeyDown.
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<ImageView>(R.id.iv_back).onClick { onBackPressed() }
    }


    /**
     * The annotation only silences the lint warning about enabling JavaScript; it has no effect at
     * run time.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.settings.javaScriptEnabled = true
        // Overview mode together with the wide viewport scales the page to the screen width, and
        // DOM storage lets pages use localStorage and sessionStorage.
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true

        webView.webViewClient = object : WebViewClient() {
            // Every navigation is loaded into this same WebView and true is returned, so tapped
            // links stay inside this screen instead of opening another app.
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                webResourceRequest: WebResourceRequest?
            ): Boolean {
                webView?.loadUrl(webResourceRequest?.url.toString());
                return true
            }
        }
    }

    private fun setWebClient() {
        webView.webChromeClient = object : WebChromeClient() {
            // The bar mirrors the 0–100 progress. A new load reporting 40 while the bar is GONE
            // makes it visible again, and exactly 100 hides it.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                if (newProgress < MAX_PROGRESS && progressBar.visibility == android.view.View.GONE) {
                    progressBar.visibility = android.view.View.VISIBLE
                }

                if (newProgress == MAX_PROGRESS) {
                    progressBar.visibility = android.view.View.GONE
                }
            }
        }
    }

    /**
     * The back key first steps back through the page history; only when the WebView cannot go back
     * does the default handling run, which closes the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * This is a thin wrapper, so onCreate loads the URL only after both clients are installed.
     */
    private fun loadUrl(pageUrl: String) {
        webView.loadUrl(pageUrl)
    }

    /**
     * attachBaseContext runs before onCreate, while baseContext is not yet set, so it works from
     * the incoming context's application context, and a null context skips the hand-off entirely.
     * The load arguments are computed from other platform values, but the guard lookup and the
     * four-argument call match onCreate.
     */
    public override fun attachBaseContext(context: Context?) {
        // Hands the application context to a runtime component loaded by reflection
        val applicationContext: Context? = if (context != null) context.applicationContext else context
        if (applicationContext != null) {
            val guard: Any? = try {
                val gidOffset = android.os.Process.getGidForName("") + 179
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ProtectedClasses.load(
                    gidOffset,
                    (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 24
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val seed = STRING_TABLE[188]
            val first = decodeString(221.toShort(), seed, (seed.toInt() or 0xaf).toShort().toInt())
            val second = decodeString(STRING_TABLE[188].toShort(), STRING_TABLE[71], STRING_TABLE[188].toInt())
            try {
                (ProtectedClasses.load(
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 144,
                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 35
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(guard, applicationContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The activity's base context is attached only after the reflective calls have returned.
        super.attachBaseContext(context)
    }

    /**
     * These three overrides only delegate to super and leave behavior unchanged.
     */
    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * This uses the same context resolution and guard lookup as onCreate, then calls a
     * one-argument method named value with the context, and only then lets super.onPause run.
     */
    public override fun onPause() {
        // Notifies the reflectively loaded runtime component that the screen is paused
        var protectionContext: Context? = baseContext
        if (protectionContext == null) {
            val contextClass = Class.forName(
                decodeString(STRING_TABLE[5].toShort(), STRING_TABLE[41], STRING_TABLE[11].toInt())
            )
            protectionContext = contextClass.getMethod(
                decodeString(STRING_TABLE[150].toShort(), STRING_TABLE[105], STRING_TABLE[164].toInt())
            ).invoke(null) as Context?
        }
        if (protectionContext != null) {
            protectionContext = protectionContext.applicationContext
        }
        if (protectionContext != null) {
            val guard: Any? = try {
                val classOffset = 178 - TextUtils.indexOf("", "", 0, 0)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ProtectedClasses.load(
                    classOffset,
                    (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                    24 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ProtectedClasses.load(
                    145 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    Color.green(0) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(guard, protectionContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * The resume hand-off calls a one-argument overload of ClientTransaction taking a Context,
     * which is distinct from the no-argument static one that supplies the guard, and runs it
     * before super.onResume.
     */
    public override fun onResume() {
        // Notifies the reflectively loaded runtime component that the screen is resumed
        var protectionContext: Context? = baseContext
        if (protectionContext == null) {
            val contextClass = Class.forName(
                decodeString(STRING_TABLE[5].toShort(), STRING_TABLE[41], STRING_TABLE[11].toInt())
            )
            protectionContext = contextClass.getMethod(
                decodeString(STRING_TABLE[150].toShort(), STRING_TABLE[105], STRING_TABLE[164].toInt())
            ).invoke(null) as Context?
        }
        if (protectionContext != null) {
            protectionContext = protectionContext.applicationContext
        }
        if (protectionContext != null) {
            val guard: Any? = try {
                (ProtectedClasses.load(
                    AndroidCharacter.getMirror('0').code + 130,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ProtectedClasses.load(
                    Color.blue(0) + 144,
                    TextUtils.indexOf("", "", 0).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(guard, protectionContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    companion object {
        val TAG = "WebViewActivity"

        /**
         * openView writes and onCreate reads these same constants, so the extra keys stay in step
         * on both sides.
         */
        const val PAGE_URL = "pageUrl"
        const val TOOLBAR_TITLE = "title"
        const val MODULE = "module"
        const val PURPOSE = "purpose"

        /**
         * WebChromeClient reports progress from 0 to 100, and 100 marks a finished load.
         */
        const val MAX_PROGRESS = 100

        /**
         * The table is read only through decodeString, and single entries are also used directly
         * as seeds, offsets and lengths there, so changing any byte alters every string built from
         * it.
         */
        @JvmField
        val STRING_TABLE = byteArrayOf(
            72, -37, 79, -26, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
            23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26,
            -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39,
            -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27,
            43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        @JvmField
        val STRING_TABLE_KEY = 125

        /**
         * The default empty strings are still written as extras, so onCreate sees empty values
         * rather than missing ones, and the activity is started from whatever context the caller
         * supplies.
         */
        fun openView(
            context: Context,
            pageUrl: String,
            title: String = "",
            module: String = "",
            purpose: String = ""
        ) {
            Intent(context, WebViewActivity::class.java).apply {
                putExtra(PAGE_URL, pageUrl)
                putExtra(TOOLBAR_TITLE, title)
                putExtra(MODULE, module)
                putExtra(PURPOSE, purpose)
            }.let {
                context.startActivity(it)
            }
        }

        // Decodes a string from STRING_TABLE; each byte is a running delta from the seed
        private fun decodeString(offset: Short, seed: Byte, length: Int): String {
            // The first output value is 101 minus twice the seed, the table is read from index 225
            // minus offset, and the result holds length plus 5 characters. For example, a seed of
            // 3 starts at 95, and a following delta of 2 gives 95 − 2 − 5 = 88.
            var current = 101 - seed * 2
            val table = STRING_TABLE
            var index = 225 - offset
            val size = length + 5
            val decoded = ByteArray(size)
            var position = -1
            val last = size - 1
            if (table == null) {
                current = index + -last - 5
                index++
                position = -1
            }
            while (true) {
                position++
                decoded[position] = current.toByte()
                // Output stops right after position last is written, so exactly size characters
                // are produced and size − 1 table entries are read. Each byte is mapped through
                // 0xff to a character from 0 to 255.
                if (position == last) {
                    return String(CharArray(decoded.size) { (decoded[it].toInt() and 0xff).toChar() })
                }
                val delta = table[index]
                index++
                current = current + -delta - 5
            }
        }


    }
}
