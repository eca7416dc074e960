/*
 * Lets the user pick another user from three tabbed lists and returns the choice as an activity
 * result. initViews sets up the toolbar, the pager and a debounced search box. Each query, and
 * each tab switch, is routed on the UI thread to whichever fragment is showing. A pick arrives
 * through UserSelectionListener and finishes the activity. attachBaseContext, onResume and onPause
 * each make reflective calls, using ClassResolver and names rebuilt by decodeString, before
 * handing on to the superclass.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding3.widget.textChanges
import com.belsarel.R
import com.belsarel.core_lib.model.User
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_select_user.*
import java.util.concurrent.TimeUnit
import kotlin.math.sign

class SelectUserActivity : BaseActivity(), UserSelectionListener {

    companion object {
        const val KEY = 'F'.code

        /**
         * Holds the deltas that decodeString walks; single entries such as KEY_BYTES[37] and
         * KEY_BYTES[206] are also read directly as seeds.
         */
        @JvmField
        val KEY_BYTES = byteArrayOf(
            70, 49, -25, -17, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
            13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39,
            50, -48, -14, 34, 10, 2, -26, 44, 22, -2, -45, 33, -4, 44, -50, 31,
            14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39,
            50, -36, -24, 31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24,
            -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25, -42, 42, -16,
            2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56,
            16, -19, 27, -1, -14, 41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9,
            17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53, -12,
            -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5,
            -8, -12, 56, -26, -13, 11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3,
            -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
            5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8,
            23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3, 24, -6, 11,
            4, -6, 9, 1, 8
        )

        // Rebuilds a string stored as running deltas in KEY_BYTES
        private fun decodeString(startIndex: Short, lengthOffset: Int, seed: Short): String {
            val key = KEY_BYTES
            // The output length is 180 minus lengthOffset, so 154 yields 26 bytes and 175 yields
            // 5; lengthOffset must stay below 180.
            val length = 180 - lengthOffset
            val result = ByteArray(length)
            // The first byte is 101 minus twice the seed, truncated by toByte; a seed of 3 gives
            // 95.
            var state = 101 - seed * 2
            var outPos = 0
            // Deltas are read from startIndex + 4 onward, so startIndex 179 starts at index 183,
            // and n output bytes consume n - 1 deltas that must lie inside KEY_BYTES.
            var idx = startIndex + 4
            while (true) {
                result[outPos++] = state.toByte()
                // Breaking between the write and the next step means no delta is read after the
                // last byte.
                if (outPos == length) break
                // Each byte is the previous running value plus the stored delta minus 5; state
                // stays an Int, so only the write truncates.
                state = state + key[idx++] - 5
            }
            // ISO_8859_1 maps each byte to exactly one char, so the string has exactly length
            // characters.
            return String(result, Charsets.ISO_8859_1)
        }
    }

    /**
     * Lets search find the fragment of the current tab; it stays null until setupViewPager runs.
     */
    private var pagerAdapter: FragmentTabAdapter? = null

    /**
     * Owns the search subscription until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * setupViewPager runs before setupSearch, so pagerAdapter is already set when the first query
     * arrives.
     */
    override fun initViews() {
        setupToolbar()
        title = getString(R.string.wallet_select_user_title)
        setupViewPager()
        setupSearch()
    }

    private fun setupSearch() {
        // The time-based debounce emits the latest text once typing pauses for 300 ms, and it
        // emits on RxJava's computation scheduler, which is why search posts back to the UI
        // thread.
        searchET.textChanges()
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribe {
                search(it.toString())
            }
            .addTo(disposables)

        searchET.disableCopyPasteMenu(cancelBTN)

        // Clearing the field emits an empty string through textChanges, so after the debounce the
        // current tab is searched with an empty keyword.
        cancelBTN.setOnClickAction {
            searchET.setText("")
        }
    }

    private fun setupViewPager() {
        val adapter = FragmentTabAdapter(supportFragmentManager)
        // The order here fixes the indices search sees through defaultVP.currentItem: 0 is People,
        // 1 is Followers, 2 is Following.
        adapter.addFragment(PeopleFragment(), "People")
        adapter.addFragment(FollowersFragment(), "Followers")
        adapter.addFragment(FollowingsFragment(), "Following")
        pagerAdapter = adapter

        defaultVP.adapter = adapter

        // With three pages, a limit of 3 keeps every page attached, so fragments stay added and
        // keep their state across tab switches.
        defaultVP.offscreenPageLimit = 3
        defaultVP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // The newly shown tab is searched with the current text, so every tab filters by the
            // same keyword.
            override fun onPageSelected(position: Int) {
                hideSoftKeyboard(defaultVP)
                search(searchET.text.toString())
            }

        })
        defaultTL.setupWithViewPager(defaultVP)
    }

    private fun search(keyword: String) {
        // Debounced emissions can arrive after finish(); those are dropped.
        if (isFinishing) return
        runOnUiThread {
            // getItem returns the fragment at the current pager index; a fragment of any other
            // type falls through the when untouched.
            val fragment =
                pagerAdapter?.getItem(defaultVP.currentItem) ?: return@runOnUiThread
            // A fragment that is not yet attached is skipped, so its search is never called before
            // it has a view.
            if (!fragment.isAdded) return@runOnUiThread
            when (fragment) {
                is PeopleFragment -> fragment.search(keyword)
                is FollowersFragment -> fragment.search(keyword)
                is FollowingsFragment -> fragment.search(keyword)
            }
        }
    }

    /** The people tab's pick (o.SelectUserFragment) is the friend picked. */
    override fun onUserSelected(user: User) = finishWithUser(user)

    /**
     * The cast requires User to be Parcelable; the caller reads the pick from the "user" extra of
     * a RESULT_OK result.
     */
    fun finishWithUser(user: User) {
        val intent = Intent()
        intent.putExtra("user", user as Parcelable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_user
    }

    override fun onResume() {
        // If no base context is set yet, one is fetched from a static no-argument method whose
        // class and method names come from decodeString; the application context of the result is
        // what gets passed on.
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            baseContext = Class.forName(decodeString(179.toShort(), 154, KEY_BYTES[37].toShort()))
                .getMethod(decodeString(204.toShort(), 162, KEY_BYTES[206].toShort()))
                .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // ClassResolver's result is used as a Class, and its static no-argument
            // ClientTransaction method supplies the receiver for the second call.
            val target = try {
                (ClassResolver.resolve(
                    178 - (KeyEvent.getMaxKeyCode() shr 16),
                    (-1 - MotionEvent.axisFromString("")).toChar(),
                    24 - TextUtils.lastIndexOf("", '0', 0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps a failure inside the invoked method in an exception whose cause
                // is the real error, so that cause is rethrown, or the wrapper itself when it has
                // none.
                throw e.cause ?: e
            }
            // The receiver is given the application context through a one-argument
            // ClientTransaction method on the class ClassResolver returns for these arguments.
            try {
                val args = arrayOf<Any?>(baseContext)
                val classIndex = 144 - TextUtils.getOffsetBefore("", 0)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    classIndex,
                    (1 - elapsedRealtimeNanos.sign).toChar(),
                    35 - globalActionKeyTimeout.sign
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(target, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // The analytics event is recorded only after the superclass has resumed.
        AnalyticsTracker.instance.trackEvent("Wallet", "Details", "Profile")
    }

    /**
     * Uses the same context lookup and the same kind of receiver as onResume, but ends with a
     * one-argument method named value, all before super.onPause.
     */
    override fun onPause() {
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            baseContext = Class.forName(decodeString(179.toShort(), 154, KEY_BYTES[37].toShort()))
                .getMethod(decodeString(204.toShort(), 162, KEY_BYTES[206].toShort()))
                .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val target = try {
                val classIndex = MotionEvent.axisFromString("") + 179
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(
                    classIndex,
                    (-1 - packedPositionForChild.sign).toChar(),
                    MotionEvent.axisFromString("") + 26
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(baseContext)
                (ClassResolver.resolve(
                    144 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(target, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the search subscription, so no late debounced emission reaches search
        // after destruction.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    /**
     * The base context is not yet attached here, so the passed context's application context is
     * used; a null context skips the reflective call and goes straight to super.attachBaseContext.
     */
    override fun attachBaseContext(context: Context?) {
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            val target = try {
                val classIndex = 178 - (KeyEvent.getMaxKeyCode() shr 16)
                val typeChar = TextUtils.getCapsMode("", 0, 0).toChar()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolve(
                    classIndex,
                    typeChar,
                    25 - packedPositionForGroup.sign
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // One byte from KEY_BYTES serves as start index, length offset and seed at once.
            val seed = KEY_BYTES[188].toShort()
            val firstArg = decodeString(seed, seed.toInt(), seed)
            val secondArg = decodeString(221.toShort(), 175, KEY_BYTES[40].toShort())
            try {
                // Slots are filled to match the parameter order Context, String, String, int of
                // the TargetApi method below.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondArg
                args[1] = firstArg
                args[0] = applicationContext
                (ClassResolver.resolve(
                    KeyEvent.getDeadChar(0, 0) + 144,
                    Color.argb(0, 0, 0, 0).toChar(),
                    34 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(target, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * These three overrides only delegate to the superclass.
     */
    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }
}
