/*
 * Hosts two tabbed pages, a followers list and a following list, for the user named in the
 * launching intent, and routes one shared search box to whichever page is showing. Every non-empty
 * text change first tells the current page that typing is under way; after 400 ms of quiet the
 * text is passed on as a filter, and it is passed again whenever the tab changes. A result for
 * request 1010 pushes the returned User into the visible page. Lifecycle callbacks also make
 * reflective calls into a class resolved at run time, with method arguments built by decode from
 * the encodedBytes table.
 */
package app

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.belsarel.R
import com.belsarel.core_lib.model.User
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import o.`ActionBar$OnMenuVisibilityListener`
import o.`MediaSessionCompat$MediaSessionImplBase$Command`
import o.value

class FollowActivity : BaseActivity() {

    private var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Holds the search subscription, which is cleared in onDestroy so the debounced stream stops
     * delivering to a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.activity_follow
    }

    override fun onViewReady() {
        setupToolbar()
        // The title comes from the intent extra, so an intent without a username shows an empty
        // title.
        title = username

        setupViewPager()
        setupSearch()

        ScreenTracker.trackScreen(this, Screen.FOLLOWERS_FOLLOWING)
    }

    private fun setupSearch() {

        val searchET = findViewById<EditText>(R.id.searchET)

        // textChanges also emits the current text when subscribed, so the initial empty text
        // reaches search after the debounce; empty text never calls notifyTyping.
        searchET.textChanges().doOnNext {
            if (it.isNotEmpty()) {
                notifyTyping()
            }
        }.debounce(400, TimeUnit.MILLISECONDS).subscribe { text ->
            search(text.toString())
        }.addTo(disposables)


        // binds cancelBTN to searchET
        findViewById<EditText>(R.id.searchET).value(findViewById<TextView>(R.id.cancelBTN))
        findViewById<TextView>(R.id.cancelBTN).setOnClick {
            findViewById<EditText>(R.id.searchET).setText("")
        }
    }

    val userId: Long
        get() {
            // A missing extras bundle or missing key both yield 0, the same value createIntent
            // stores for a null userId.
            return intent?.extras?.getLong("userId", 0) ?: 0
        }

    private val username: String
        get() = intent?.extras?.getString("username", "") ?: ""

    /**
     * Any value other than "follower", including null, opens the Following tab.
     */
    private val fragmentName: String?
        get() = intent?.extras?.getString("fragmentName", "")

    @Suppress("DEPRECATION")
    private fun setupViewPager() {

        // Page order matters: position 0 is the followers page and position 1 is the Following
        // page, which the currentItem choice below relies on.
        pagerAdapter = ViewPagerAdapter(supportFragmentManager)

        pagerAdapter?.run {
            addFragment(
                `ActionBar$OnMenuVisibilityListener`(), "Followers"
            )
            addFragment(
                FollowingFragment(), "Following"
            )
        }

        findViewById<ViewPager>(R.id.defaultVP).adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        findViewById<ViewPager>(R.id.defaultVP).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.defaultVP).currentItem = if (fragmentName == "follower") 0 else 1
        findViewById<ViewPager>(R.id.defaultVP).addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Selecting a tab hides the keyboard and reruns the current search text on the new
            // page, so both tabs filter by the same query.
            override fun onPageSelected(position: Int) {

                KeyboardUtil.hideKeyboard(this@FollowActivity, findViewById<ViewPager>(R.id.defaultVP))
                search(findViewById<EditText>(R.id.searchET).text.toString())
            }
        })
        findViewById<TabLayout>(R.id.defaultTL).setupWithViewPager(findViewById(R.id.defaultVP))
    }

    /**
     * The debounced stream delivers off the main thread, so filtering is posted to the UI thread;
     * once the activity is finishing nothing is posted.
     */
    private fun search(text: String) {
        if (!isFinishing) {
            runOnUiThread {
                filterCurrentFragment(text)
            }
        }
    }

    /**
     * Runs for every non-empty change before the debounce, so the page hears of typing at once
     * while the filter itself waits.
     */
    private fun notifyTyping() {
        if (!isFinishing) {
            runOnUiThread {
                notifyCurrentFragmentTyping()
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode) {
            1010 -> {

                // A missing result or extra falls back to a default User, which is still passed on
                // below.
                val userData = data?.extras?.getParcelable<User>("user_Data") ?: User()
                val auth = UserSession.getCurrentUser()

                val currentFragment = pagerAdapter?.getItem(findViewById<ViewPager>(R.id.defaultVP).currentItem)
                // Only a fragment attached to the activity is updated; otherwise the result is
                // dropped.
                if (currentFragment != null && currentFragment.isAdded) {
                    when(currentFragment) {
                        is `ActionBar$OnMenuVisibilityListener` -> currentFragment.ClientTransaction(userData)
                        is FollowingFragment -> { // viewing one's own following list and the user is no longer followed

                            // Both the id and the username must match the signed-in user for the
                            // list to count as that user's own.
                            if (auth.id == userId && auth.username == username && !userData.isFollowing) {
                                currentFragment.userAdapter?.TargetApi(userData.id)
                            } else {
                                currentFragment.userAdapter?.ClientTransaction(userData)
                            }
                        }
                    }
                }
            }
        }
    }

    public override fun onPause() {
        // Uses baseContext when present, otherwise a static method looked up by reflection from
        // decoded names; the result is then swapped for its application context, and if nothing is
        // found the reflective block is skipped.
        var context: Context? = baseContext
        if (context == null) {
            val contextClass = Class.forName(decode(154, encodedBytes[94].toShort(), encodedBytes[191]))
            context = contextClass.getMethod(decode(162, encodedBytes[128].toShort(), (-encodedBytes[11]).toByte()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // reflective calls into a helper class resolved at runtime
            val instance = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    SystemClock.elapsedRealtime().compareTo(0L) + 177,
                    (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                    View.MeasureSpec.getSize(0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps errors thrown by the target, so the underlying cause is
                // rethrown when there is one.
                throw e.cause ?: e
            }

            // Calls value with the context on the instance obtained above; this runs before
            // super.onPause.
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 34
                ) as Class<*>).getMethod("value", Context::class.java)
                    .invoke(
                        instance,
                        context
                    )
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        super.onPause()
    }

    public override fun onResume() {
        // Same context lookup as in onPause.
        var context: Context? = baseContext
        if (context == null) {
            val contextClass = Class.forName(decode(154, encodedBytes[94].toShort(), encodedBytes[191]))
            context = contextClass.getMethod(decode(162, encodedBytes[128].toShort(), (-encodedBytes[11]).toByte()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // reflective calls into a helper class resolved at runtime
            val instance = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    177 - TextUtils.lastIndexOf("", '0'),
                    View.getDefaultSize(0, 0).toChar(),
                    25 - TextUtils.getOffsetBefore("", 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Same two-step pattern as in onPause, except the second call is ClientTransaction
            // taking the context.
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 144,
                    (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1).toChar(),
                    34 - Color.blue(0)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java)
                    .invoke(
                        instance,
                        context
                    )
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        super.onResume()

        // Sent after super.onResume on every resume, not only the first.
        Analytics.trackEvent("Social", "Follow")
    }

    public override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun filterCurrentFragment(text: String) {
        // The followers page filters through ClientTransaction and the Following page through
        // search; a null adapter or any other fragment type does nothing.
        when(val currentFragment = pagerAdapter?.getItem(findViewById<ViewPager>(R.id.defaultVP).currentItem)) {
            is `ActionBar$OnMenuVisibilityListener` -> currentFragment.ClientTransaction(text)
            is FollowingFragment -> currentFragment.search(text)
        }
    }

    private fun notifyCurrentFragmentTyping() {
        // The followers page is told through SuppressLint and the Following page through
        // cancelPending.
        when(val currentFragment = pagerAdapter?.getItem(findViewById<ViewPager>(R.id.defaultVP).currentItem)) {
            is `ActionBar$OnMenuVisibilityListener` -> currentFragment.SuppressLint()
            is FollowingFragment -> currentFragment.cancelPending()
        }
    }

    /**
     * Runs before this activity has a base context, so the context comes from newBase; a null
     * newBase skips the reflective calls but still reaches super.
     */
    public override fun attachBaseContext(newBase: Context?) {

        val context = newBase?.applicationContext

        if (context != null) {

            // reflective calls into a helper class resolved at runtime
            val instance = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    178 - ExpandableListView.getPackedPositionType(0L),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    25 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Both decoded strings and the fixed int are passed with the context to TargetApi on
            // the resolved instance.
            val first = encodedBytes[188].toShort()
            val firstArg = decode(first, (first.toInt() or 0xdd).toShort(), encodedBytes[40])
            val second = encodedBytes[188].toShort()
            val secondArg = decode(175, second, second.toByte())

            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - (ViewConfiguration.getTapTimeout() shr 16),
                    View.MeasureSpec.getMode(0).toChar(),
                    33 - TextUtils.lastIndexOf("", '0', 0)
                ) as Class<*>).getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(instance, context, firstArg, secondArg, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    /**
     * Delegates unchanged; the nullable return type lets onPause and onResume null-check the
     * result.
     */
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    // decodes a string out of encodedBytes
    private fun decode(lengthBase: Short, indexBase: Short, seed: Byte): String {
        // Reading starts after index 224 - indexBase. The first output byte is seed * 2 + 57, and
        // each later byte is the previous value plus the next table entry minus 5, truncated to a
        // byte, until 180 - lengthBase bytes exist. For example, lengthBase 177 gives three bytes:
        // the seed byte plus two built from the next two entries. ISO-8859-1 maps each byte to one
        // character.
        var encodedByteIndex = 224 - indexBase
        var current = seed * 2 + 57
        val length = 180 - lengthBase
        val _encodedBytes = encodedBytes
        val _data = ByteArray(length)

        var dataIndex = 0
        if (_encodedBytes == null) {
            current = encodedByteIndex + length - 5
        }
        while (true) {
            val nextIndex = dataIndex + 1
            _data[dataIndex] = current.toByte()
            encodedByteIndex++
            if (nextIndex == length) {
                return String(_data, Charset.forName("ISO-8859-1"))
            }
            val encoded = _encodedBytes[encodedByteIndex]
            dataIndex = nextIndex
            current = current + encoded - 5
        }
    }

    companion object {

        /**
         * Step table read by decode; JvmField exposes it as a plain static field.
         */
        @JvmField
        val encodedBytes = byteArrayOf(88, 29, -6, 40, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3, 24, -6, 11, 4, -6, 9, 1, 8)

        const val CODE = 67

        /**
         * A null userId is stored as 0. A null username comes back as an empty string through the
         * username getter. fragmentName defaults to "follower", which opens the followers page.
         */
        fun createIntent(context: Context, userId: Long?, username: String?, fragmentName: String = "follower"): Intent {
            val data = Bundle()
            data.putLong("userId", userId ?: 0L)
            data.putString("username", username)
            data.putString("fragmentName", fragmentName)

            return Intent(context, FollowActivity::class.java).apply {
                putExtras(data)
            }
        }
    }
}
