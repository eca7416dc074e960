/*
 * Hosts three tabbed user lists (People, Followers, Following) under one search box, and returns
 * the user tapped in any tab to the caller as an activity result. Text changes are debounced and
 * sent to whichever tab is current, and switching tabs sends the current text again; each fragment
 * decides for itself whether the keyword is new. Selecting a user ends the activity with RESULT_OK
 * and puts the user in the "user" extra. In attachBaseContext, onResume and onPause, before
 * calling super, the activity calls helper classes that ClassResolver picks from integer
 * arguments, using strings built by decode from STRING_TABLE.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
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

class SelectUserTagActivity : BaseActivity(), UserSelectionListener {

    /**
     * Holds the search-box subscription so that onDestroy can cancel it.
     */
    private val disposables: CompositeDisposable =
            CompositeDisposable()

    private var pagerAdapter: TabPagerAdapter? = null

    override fun layoutId(): Int {
        return R.layout.activity_select_user
    }

    override fun initViews() {
        setupToolbar()

        val mTitle = getString(R.string.wallet_select_user_title)
        setTitle(mTitle)

        setupViewPager()
        setupSearch()
    }

    public override fun onResume() {
        // Hands the application context to a helper class that is looked up at runtime.
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            // Falls back to a Context returned by a static no-argument method; both the class name
            // and the method name come from decode.
            baseContext = Class.forName(decode(154, STRING_TABLE[191].toShort(), 178))
                    .getMethod(decode(162, (-STRING_TABLE[11]).toByte().toShort(), 203))
                    .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // Gets a helper object from a static no-argument method on the class that
            // ClassResolver returns for three integer arguments.
            val instance: Any? = try {
                // Thread priorities run from -20 to 19, so adding 20 and shifting right by 6 gives
                // 0, which leaves 178.
                val first = 178 - ((Process.getThreadPriority(0) + 20) shr 6)
                val second = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(first, second,
                        24 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)) as Class<*>)
                        .getMethod("ClientTransaction")
                        .invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown inside the invoked method in an
                // InvocationTargetException; rethrowing its cause surfaces the original exception,
                // and every reflective call below does the same.
                throw e.cause ?: e
            }
            // Passes the application context to an instance method of the helper obtained above.
            try {
                (ClassResolver.resolve(143 - TextUtils.indexOf("", '0', 0),
                        TextUtils.getCapsMode("", 0, 0).toChar(),
                        34 - ((Process.getThreadPriority(0) + 20) shr 6)) as Class<*>)
                        .getMethod("ClientTransaction", Context::class.java)
                        .invoke(instance, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The helper calls finish before the base-class resume runs.
        super.onResume()
        AnalyticsTracker.trackScreen("Social", "Post Create")
    }

    private fun setupSearch() {
        searchET
                .textChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // debounce emits on a background scheduler, which is why filterUsers posts its
                    // work to the UI thread.
                    filterUsers(it.toString())
                }.addTo(disposables)

        searchET.visible(cancelBTN)
        cancelBTN.onClick {
            // Clearing the text goes through the same debounced stream, so the current tab is
            // searched again with an empty keyword.
            searchET.setText("")
        }
    }

    private fun setupViewPager() {
        pagerAdapter = TabPagerAdapter(supportFragmentManager).apply {
            addFragment(PeopleFragment(), "People")
            addFragment(FollowersFragment(), "Followers")
            addFragment(FollowingFragment(), "Following")
        }

        defaultVP.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every tab fragment alive, so their lists and
        // keywords survive tab switches.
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

            override fun onPageSelected(position: Int) {
                dismissKeyboard(defaultVP)
                // Sends the current text again so that a tab which last searched a different
                // keyword catches up; a tab whose keyword already matches does nothing.
                filterUsers(searchET.text.toString())
            }

        })

        defaultTL.setupWithViewPager(defaultVP)
    }

    private fun filterUsers(keyword: String) {
        // Once the activity is finishing, late debounced emissions are dropped.
        if (!isFinishing) {
            runOnUiThread {
                applyFilterToFragment(keyword)
            }
        }
    }

    private fun applyFilterToFragment(keyword: String) {
        // Only the tab currently shown receives the keyword.
        val fragment = pagerAdapter?.getItem(defaultVP.currentItem)
        if (fragment != null && fragment.isAdded) {
            // Each of the three fragment types is matched separately; any other fragment is
            // ignored.
            when (fragment) {
                is PeopleFragment -> {
                    fragment.search(keyword)
                }
                is FollowersFragment -> {
                    fragment.search(keyword)
                }
                is FollowingFragment -> {
                    fragment.search(keyword)
                }
            }
        }
    }

    override fun onUserSelected(user: User) {
        val data = Intent()
        data.putExtra("user", user)
        // When the activity was opened through start, the caller receives this result under
        // request code 1008.
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onDestroy() {
        // Cancels the text subscription so that debounced emissions stop after destruction.
        disposables.clear()
        super.onDestroy()
    }

    public override fun attachBaseContext(context: Context?) {
        // Hands the application context and two decoded values to a helper class that is looked up at runtime.
        val applicationContext: Context? = context?.applicationContext
        if (applicationContext != null) {
            val instance: Any? = try {
                val first = ImageFormat.getBitsPerPixel(0) + 179
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(first,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                        25 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>)
                        .getMethod("ClientTransaction")
                        .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val table = STRING_TABLE
            // Both string arguments come from decode, with seeds taken from STRING_TABLE; the
            // second call also ORs its seed with 0xdc to form the index seed.
            val firstArgument = decode(table[3].toShort(), table[40].toShort(), table[105].toShort())
            val seed = STRING_TABLE[3]
            val secondArgument = decode(175, seed.toShort(), (seed.toInt() or 0xdc).toShort())
            try {
                // PointF.length(0, 0) is 0, so the sign term is 0 and the first argument is 144.
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(144 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                        Color.alpha(0).toChar(),
                        34 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType)
                        .invoke(instance, applicationContext, firstArgument, secondArgument, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The helper calls above run before the base context is attached.
        super.attachBaseContext(context)
    }

    /**
     * These three overrides only delegate to the superclass while declaring nullable return types.
     */
    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }

    public override fun onPause() {
        // Hands the application context to a helper class that is looked up at runtime.
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            baseContext = Class.forName(decode(154, STRING_TABLE[191].toShort(), 178))
                    .getMethod(decode(162, (-STRING_TABLE[11]).toByte().toShort(), 203))
                    .invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            val instance: Any? = try {
                (ClassResolver.resolve(178 - View.MeasureSpec.getMode(0),
                        KeyEvent.normalizeMetaState(0).toChar(),
                        25 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>)
                        .getMethod("ClientTransaction")
                        .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val first = 143 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                val second = TextUtils.getOffsetBefore("", 0).toChar()
                // Only the sign of uptimeMillis feeds into the third argument.
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassResolver.resolve(first, second,
                        35 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)) as Class<*>)
                        .getMethod("value", Context::class.java)
                        .invoke(instance, baseContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    companion object {

        /**
         * Supplies decode's per-step deltas and is also read directly for seed values; its entries
         * are signed bytes.
         */
        @JvmField
        val STRING_TABLE: ByteArray = byteArrayOf(99, 99, -114, 0, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38,
                -23, 13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2,
                -26, 44, 22, -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27,
                -39, 50, -36, -24, 31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45,
                -6, 27, -43, -14, 52, 25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59,
                56, 16, -19, 27, -1, -14, 41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47,
                -10, -9, 38, -62, 49, -42, 24, 53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9,
                62, -5, -8, -12, 56, -26, -13, 11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15,
                5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8,
                23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3, 24, -6, 11, 4, -6, 9, 1, 8)

        @JvmField
        val MAGIC_NUMBER: Int = 121

        fun start(context: Context) {
            val intent = Intent(context, SelectUserTagActivity::class.java)

            // Requires an Activity; any other Context makes this cast throw ClassCastException.
            val activity = context as Activity
            if (!activity.isFinishing) {
                activity.startActivityForResult(intent, 1008)
            }
        }

        /**
         * Builds a string of 180 - lengthSeed characters. The first byte is valueSeed * 2 + 57,
         * and each later byte adds the next table entry minus 5. For example, lengthSeed 178
         * yields two characters, where the second equals the first plus STRING_TABLE[indexSeed +
         * 5] - 5, cut to a byte. lengthSeed must be below 180 so that at least one byte is
         * written.
         */
        private fun decode(lengthSeed: Short, valueSeed: Short, indexSeed: Short): String {
            val table = STRING_TABLE
            var index = indexSeed + 4
            val length = 180 - lengthSeed
            var current = valueSeed * 2 + 57
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                // Keeps only the low 8 bits of the running Int, so sums above 127 or below -128
                // wrap around.
                bytes[position] = current.toByte()
                if (position == last) {
                    // Each byte becomes one character with a zero high byte.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // The index advances before each read, so the first delta comes from indexSeed +
                // 5.
                index++
                val delta = table[index]
                position++
                current = current + delta - 5
            }
        }
    }
}
