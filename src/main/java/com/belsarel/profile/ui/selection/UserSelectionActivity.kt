/*
 * An activity that lets the user pick a profile from three tabbed user lists and returns the
 * choice to the caller as JSON. onCreate inflates the binding, fills the pager with three list
 * fragments built from the ACTION_NAME extra, and wires a debounced search field whose text goes
 * to the visible tab's fragment. Page changes pass the selected state and the current query from
 * one fragment to the next. onUserSelected stores the chosen UserInfo under PROFILE_DATA and
 * finishes with result -1, which UserSelectionContract parses back. attachBaseContext, onCreate,
 * onResume and onPause each first resolve a class through ClassResolver and invoke methods on it
 * by reflection with the application context, and only then call the superclass.
 */
package com.belsarel.profile.ui.selection

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.jakewharton.rxbinding3.widget.textChanges
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import o.ActivityBinding
import o.AppLogger
import o.ClassResolver
import o.FollowerTabFragment
import o.FollowingTabFragment
import o.PeopleTabFragment
import o.ScreenTracker
import o.UserListFragment
import o.UserPagerAdapter
import o.onClick
import java.util.concurrent.TimeUnit
import kotlin.math.sign

class UserSelectionActivity : AppCompatActivity() {

    companion object {

        const val REQUEST_CODE = 19

        /**
         * Table read by decode; single entries are also used directly as seeds and start offsets
         * at the call sites below, so changing any value or its position changes every decoded
         * result.
         */
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(33, 11, -66, -107, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44,
            -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50,
            36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43,
            14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        /**
         * Tag passed to every AppLogger.debug call in this class.
         */
        private val TAG: String = UserSelectionActivity::class.java.simpleName

        /**
         * The default empty Bundle adds no extras, so callers without input get a plain intent for
         * this activity.
         */
        private fun newIntent(context: Context, bundle: Bundle = Bundle()): Intent {
            val intent = Intent(context, UserSelectionActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }

        // Decodes a string stored as running differences in ENCODED_STRINGS
        private fun decode(lengthCode: Int, seedCode: Int, indexCode: Int): String {
            // Reading starts at table index 225 - indexCode and produces 180 - lengthCode bytes;
            // for example, lengthCode 170 and indexCode 220 give 10 bytes, reading table entries 5
            // to 13.
            var index = 225 - indexCode
            val table = ENCODED_STRINGS
            // size must be at least 1, because the first byte is written before the loop; 0 fails
            // on that write and a negative value fails at allocation.
            val size = 180 - lengthCode
            var current = 101 - seedCode * 2
            val out = ByteArray(size)
            var count = 0
            // The first byte comes from the seed alone, so only size - 1 table entries are read.
            out[count++] = current.toByte()
            while (count != size) {
                // current stays an Int and keeps accumulating; toByte keeps only the low 8 bits of
                // each value.
                current = current - table[index] - 5
                index++
                out[count++] = current.toByte()
            }
            // ISO-8859-1 maps each byte to exactly one char, so the string length equals size.
            return String(out, Charsets.ISO_8859_1)
        }
    }

    /**
     * Null until onCreate inflates it, which is why every view access below is null-safe.
     */
    private var binding: ActivityBinding? = null
    /**
     * Holds the search subscription from setupSearch until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Lazy, so the intent is read only on first use, after the activity has been attached; a
     * missing extra gives a null toolbar title.
     */
    private val titleHolder = lazy { intent.getStringExtra("ACTIVITY_TITLE") }
    /**
     * A missing ACTION_NAME extra becomes "", and that value is passed unchanged to each tab
     * fragment.
     */
    private val actionNameHolder = lazy { intent.getStringExtra("ACTION_NAME") ?: "" }
    /**
     * Created on first use; setupTabs adds People, Follower and Following in that order, which
     * fixes their pager positions at 0, 1 and 2.
     */
    private val pagerAdapterHolder = lazy { UserPagerAdapter(supportFragmentManager) }
    /**
     * Last page index seen by onPageSelected; it starts at 0 to match the pager's initial page.
     */
    private var currentPosition: Int = 0

    private fun titleText(): String? {
        return this.titleHolder.value
    }

    private fun actionName(): String {
        return this.actionNameHolder.value
    }

    private fun pagerAdapter(): UserPagerAdapter {
        return this.pagerAdapterHolder.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The context lookup runs before super.onCreate; only when baseContext is null does a
        // static method, found by decoded class and method names, supply one.
        var context: Context? = baseContext
        if (context == null) {
            // Falls back to a context obtained through reflection
            val contextClass = Class.forName(decode(154, ENCODED_STRINGS[41].toInt(), ENCODED_STRINGS[5].toInt()))
            context = contextClass.getMethod(decode(162, ENCODED_STRINGS[105].toInt(), ENCODED_STRINGS[150].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            // The application context is used, not the activity itself.
            context = context.applicationContext
        }
        if (context != null) {
            // Registers the application context with a helper class resolved at runtime
            val hook = try {
                (ClassResolver.resolve(178 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    View.MeasureSpec.getSize(0).toChar(), 24 - MotionEvent.axisFromString("")) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Unwraps the exception from the reflective invoke so the called method's own
                // error propagates and onCreate stops here.
                throw e.cause ?: e
            }
            // The same table entry serves as lengthCode and seedCode, and, ORed with 0xdd, as
            // indexCode.
            val seed = ENCODED_STRINGS[188].toInt()
            val firstName = decode(seed, seed, seed or 0xdd)
            val secondName = decode(175, ENCODED_STRINGS[71].toInt(), ENCODED_STRINGS[188].toInt())
            try {
                // The order matches the getMethod signature below: Context, String, String, int.
                val args = arrayOf<Any?>(context, firstName, secondName, -1320984155)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassResolver.resolve(145 - elapsedRealtimeNanos.sign,
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                    Drawable.resolveOpacity(0, 0) + 34) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(hook, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onCreate runs only after both reflective calls return without throwing.
        super.onCreate(savedInstanceState)
        // The binding must exist before setupTabs and setupSearch run, since both silently skip
        // their views when it is null.
        this.binding = ActivityBinding.inflate(layoutInflater)
        setContentView(this.binding?.root)
        // The toolbar's navigation icon behaves like the back button.
        this.binding?.toolbar?.setNavigationOnClickListener { onBackPressed() }
        this.binding?.toolbar?.title = titleText()
        setupTabs()
        setupSearch()
    }

    override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            val contextClass = Class.forName(decode(154, ENCODED_STRINGS[41].toInt(), ENCODED_STRINGS[5].toInt()))
            context = contextClass.getMethod(decode(162, ENCODED_STRINGS[105].toInt(), ENCODED_STRINGS[150].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val hook = try {
                val minVolume = AudioTrack.getMinVolume()
                val first = 178 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                val second = Color.green(0).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(first, second,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                // Here the single-argument ClientTransaction overload, which takes a Context, is
                // called on the returned object.
                val args = arrayOf<Any?>(context)
                (ClassResolver.resolve(AndroidCharacter.getMirror('0').code + 96,
                    TextUtils.getOffsetBefore("", 0).toChar(), 34 - Color.green(0)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(hook, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // Screen tracking runs after super.onResume and uses fixed labels.
        ScreenTracker.trackScreen("Wallet", "Details", "Profile")
    }

    override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            val contextClass = Class.forName(decode(154, ENCODED_STRINGS[41].toInt(), ENCODED_STRINGS[5].toInt()))
            context = contextClass.getMethod(decode(162, ENCODED_STRINGS[105].toInt(), ENCODED_STRINGS[150].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val hook = try {
                (ClassResolver.resolve(AndroidCharacter.getMirror('0').code + 130,
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                // The method named value is called here with the context, before super.onPause.
                val args = arrayOf<Any?>(context)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(145 - elapsedRealtime.sign,
                    (-1 - packedPositionForChild.sign).toChar(),
                    34 - TextUtils.indexOf("", "", 0, 0)) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(hook, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    private fun setupTabs() {
        // Each tab fragment gets the same action name; the order of these calls sets the tab
        // positions.
        pagerAdapter().addFragment(PeopleTabFragment.newInstance(actionName()), getString(R.string.wallet_selection_tab_people))
        pagerAdapter().addFragment(FollowerTabFragment.newInstance(actionName()), getString(R.string.wallet_selection_tab_follower))
        pagerAdapter().addFragment(FollowingTabFragment.newInstance(actionName()), getString(R.string.wallet_selection_tab_following))
        val viewPager = this.binding?.viewPager
        if (viewPager != null) {
            viewPager.adapter = pagerAdapter()
            // The limit of 4 is above the three tabs, so all the fragments stay attached while the
            // user swipes.
            viewPager.offscreenPageLimit = 4
            // pageChangeListener is a property initialised during construction, so it is already
            // non-null here although it is declared below.
            viewPager.addOnPageChangeListener(this.pageChangeListener)
        }
        // Links the tabs to the pager, so tapping a tab changes the page and fires onPageSelected.
        this.binding?.tabLayout?.setupWithViewPager(this.binding?.viewPager)
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // For example, moving from page 0 to page 2 selects fragment 2 and re-runs the current
        // query on it, then unselects fragment 0 and sets currentPosition to 2; reselecting the
        // same page skips the unselect step.
        override fun onPageSelected(position: Int) {
            // fragmentAt returns null for a fragment that isn't visible, in which case the calls
            // below are skipped.
            val fragmentAt = fragmentAt(position)
            fragmentAt?.onSelected()
            fragmentAt?.search(searchText())
            if (currentPosition != position) {
                fragmentAt(currentPosition)?.onUnselected()
                currentPosition = position
            }
        }
    }

    private fun setupSearch() {
        val searchEdit = this.binding?.searchEdit
        if (searchEdit != null) {
            // Each change first runs onSearchTextBefore at once; only text that stays unchanged
            // for 500 ms reaches onSearchText. Typing "ab" quickly therefore cancels twice but
            // searches once, with "ab".
            searchEdit.textChanges()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { onSearchTextBefore(it) }
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onSearchText(it) }
                .addTo(this.disposables)
        }
        // Clears the search field when tapped
        this.binding?.titleView?.onClick {
            // Setting "" emits through textChanges, which hides the title view, cancels the
            // pending search and, after the debounce, searches with an empty query.
            binding?.searchEdit?.setText("")
        }
    }

    private fun onSearchTextBefore(text: CharSequence) {
        // The title view, which clears the field, is shown only while the field has text.
        this.binding?.titleView?.visibility = if (text.length > 0) View.VISIBLE else View.GONE
        // Cancels the visible fragment's earlier request so results for outdated text are not
        // shown.
        fragmentAt()?.cancelSearch()
        AppLogger.debug(TAG, "Cancel previous search request")
    }

    private fun onSearchText(text: CharSequence) {
        AppLogger.debug(TAG, "Search started")
        fragmentAt()?.search(text.toString())
    }

    /**
     * The default argument is evaluated on every call, so it follows the pager's current page.
     */
    private fun fragmentAt(position: Int = currentTabIndex()): UserListFragment? {
        if (position == -1) {
            return null
        }
        val item = pagerAdapter().getItem(position)
        // Returns a fragment only if it is a UserListFragment and currently visible; otherwise
        // callers skip the call.
        if (item is UserListFragment && item.isVisible) {
            return item
        }
        return null
    }

    private fun currentTabIndex(): Int {
        // -1 marks a missing binding or pager, which fragmentAt turns into null.
        return this.binding?.viewPager?.currentItem ?: -1
    }

    private fun searchText(): String {
        // Returns "" when the field is missing, so onPageSelected always passes a non-null query.
        return this.binding?.searchEdit?.text?.toString() ?: ""
    }

    internal class UserSelectionContract : ActivityResultContract<Bundle?, UserInfo?>() {
        /**
         * A null input falls back to the empty-bundle intent.
         */
        override fun createIntent(context: Context, input: Bundle?): Intent {
            if (input != null) {
                return newIntent(context, input)
            }
            return newIntent(context)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): UserInfo? {
            // -1 is Activity.RESULT_OK; any other code, such as a cancel from the back button,
            // gives null.
            if (resultCode == -1) {
                // A missing extra becomes "", for which Gson returns null, so the callback
                // receives null here too.
                return Gson().fromJson(intent?.getStringExtra("PROFILE_DATA") ?: "", UserInfo::class.java)
            }
            return null
        }
    }

    /**
     * Uses the same PROFILE_DATA key and result code that parseResult expects.
     */
    fun onUserSelected(userInfo: UserInfo) {
        val json = Gson().toJson(userInfo)
        val intent = Intent()
        intent.putExtra("PROFILE_DATA", json)
        setResult(-1, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the search subscription but keeps the container usable.
        if (!this.disposables.isDisposed) {
            this.disposables.clear()
        }
    }

    /**
     * Registers UserSelectionContract when the owner's lifecycle reaches onCreate; the registry
     * accepts registration only before the owner is STARTED, so this observer must be added early.
     */
    class UserSelectionObserver(
        private val registry: ActivityResultRegistry,
        private val callback: ActivityResultCallback<UserInfo?>
    ) : DefaultLifecycleObserver {
        /**
         * Set only in onCreate; reading it before then throws.
         */
        private lateinit var launcher: ActivityResultLauncher<Bundle?>

        /**
         * Registers the contract with the registry and callback given to the constructor.
         */
        override fun onCreate(owner: LifecycleOwner) {
            this.launcher = this.registry.register("key", owner, UserSelectionContract(), this.callback)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Runs before onCreate and uses newBase's application context directly; if that is null,
        // the reflective calls are skipped.
        val appContext = newBase?.applicationContext
        if (appContext != null) {
            val hook = try {
                (ClassResolver.resolve(Color.blue(0) + 178,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    25 - TextUtils.indexOf("", "", 0, 0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val seed = ENCODED_STRINGS[188].toInt()
            val firstName = decode(seed, seed, seed or 0xdd)
            val secondName = decode(175, ENCODED_STRINGS[71].toInt(), ENCODED_STRINGS[188].toInt())
            // The same decoded names and int constant as in onCreate are passed to TargetApi.
            try {
                val args = arrayOf<Any?>(appContext, firstName, secondName, -1320984155)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolve(145 - elapsedCpuTime.sign,
                    packedPositionForGroup.sign.toChar(),
                    34 - (android.os.Process.myTid() shr 22)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(hook, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The base context is attached only after both reflective calls succeed.
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    /**
     * This override and the two around it only delegate to super; the nullable return types let
     * the lifecycle methods above test baseContext for null.
     */
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }
}
