/*
 * Shows a ranking screen with a local and a global page in a ViewPager, day/week/month chips, and
 * a panel for one rater's own rank. onCreate builds the layout, wires the buttons and chips, sets
 * up the pager with custom tab views, and reports the screen to ScreenTracker. Chip clicks store
 * selectedRange and hand it only to the page that is showing, and only when that page is a
 * LocalRankingFragment. bindOwnRank is public and fills the own-rank panel from a TopUltraRaters
 * record. In attachBaseContext, onCreate, onResume and onPause, classes found through
 * ClassLookup.find are invoked with the application context, and any exception they throw is
 * rethrown so it ends that lifecycle call.
 */
package app

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.belsarel.R
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.android.ranking.ui.ranking.model.RankStatus
import com.belsarel.android.ranking.ui.ranking.model.TopUltraRaters
import com.belsarel.core_lib.model.User
import de.hdodenhof.circleimageview.CircleImageView

class TopUltraRatersActivity : AppCompatActivity() {

    /**
     * Only the chip listeners change this, so outside code can read it but not set it. It starts
     * at DAILY to match the selectDaily call in initClickListeners, and nothing here restores it,
     * so a recreated activity is back at DAILY.
     */
    var selectedRange = DateRange.DAILY
        private set
    /**
     * Stays null until setupPager runs. updateRange and createTabView reach it through safe calls,
     * so before that they do nothing or fall back to an empty title.
     */
    private var pagerAdapter: RankingPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base context is normally set by attachBaseContext before onCreate. The branch below
        // is used only when it is null: it loads a class named by a decoded string and calls a
        // static no-argument method on it.
        var context: Context? = getBaseContext()
        if (context == null) {
            // Fall back to a context obtained by reflection
            val data = ENCODED_STRINGS
            // Both decode calls take their start and length values from fixed positions in
            // ENCODED_STRINGS, so the class and method names are the same on every call.
            val contextClass = Class.forName(decode((-data[191]).toByte(), (DECODE_SEED - 3).toShort(), data[11].toShort()))
            context = contextClass.getMethod(decode(data[11], 204.toShort(), data[164].toShort())).invoke(null) as Context?
        }
        if (context != null) {
            // The application context is passed on instead of the activity, so the receiving
            // component holds nothing tied to this activity instance.
            context = context.applicationContext
        }
        // Two reflective steps run here. First a static no-argument method on one looked-up class
        // returns a component; invoke with a null receiver only works for static methods. Then a
        // four-argument method on a second class is called on that component with the context, two
        // decoded strings and a fixed int.
        if (context != null) {
            // Hand the application context to a reflectively resolved component
            val component = try {
                (ClassLookup.find(177 - ExpandableListView.getPackedPositionChild(0L), (-1 - TextUtils.indexOf("", '0', 0)).toChar(), 25 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>)
                        .getMethod("ClientTransaction")
                        .invoke(null)
            } catch (e: Throwable) {
                // Reflective calls wrap the callee's exception, so its cause is rethrown when
                // there is one. Any failure leaves onCreate before super.onCreate runs, so the
                // screen never opens.
                throw e.cause ?: e
            }
            val data = ENCODED_STRINGS
            // Both strings are rebuilt on every call rather than cached. attachBaseContext repeats
            // the same index choices, so both paths pass the same pair.
            val firstStart = data[71]
            val firstOffset = data[188].toShort()
            val firstArgument = decode(firstStart, firstOffset, (firstOffset.toInt() or 0xaf).toShort())
            val secondStart = data[188]
            val secondArgument = decode(secondStart, (secondStart.toInt() or 0xdd).toShort(), data[188].toShort())
            try {
                (ClassLookup.find(TextUtils.indexOf("", '0') + 145, TextUtils.indexOf("", "").toChar(), 34 - ((Process.getThreadPriority(0) + 20) shr 6)) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Integer.TYPE)
                        .invoke(component, context, firstArgument, secondArgument, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // setContentView has to come before initClickListeners and setupPager, because both look
        // their views up with findViewById.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ranking_activity_top_ultra_raters)
        initClickListeners()
        setupPager()
        // Reporting is the last step, so it only happens once the layout and pager built without
        // throwing.
        ScreenTracker.trackScreen(this, RankingScreen.TOP_ULTRA_RATERS)
    }

    private fun initClickListeners() {
        // Uses the normal back handling, which finishes the activity unless the back stack holds
        // something.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

        findViewById<ImageView>(R.id.ivInfo).setOnClickListener {
            // A new dialog instance is made on each tap, so repeated taps can stack dialogs under
            // the same tag.
            RankingInfoDialog().show(supportFragmentManager, RankingInfoDialog.tag())
        }

        // Sets the chips to match the default DAILY range without calling updateRange, so no range
        // is pushed to a page at startup from here.
        selectDaily()
        findViewById<Chip>(R.id.chipDaily).setOnClickListener {
            // Order per chip: store the range, push it to the current page, then redraw the chips.
            // Tapping a chip that is already checked still reloads.
            selectedRange = DateRange.DAILY
            updateRange(selectedRange)
            selectDaily()
        }

        findViewById<Chip>(R.id.chipWeekly).setOnClickListener {
            selectedRange = DateRange.WEEKLY
            updateRange(selectedRange)
            selectWeekly()
        }

        findViewById<Chip>(R.id.chipMonthly).setOnClickListener {
            selectedRange = DateRange.MONTHLY
            updateRange(selectedRange)
            selectMonthly()
        }
    }

    /**
     * Each select method checks one chip and clears the other two, so exactly one stays checked
     * whatever the layout's chip group settings are.
     */
    private fun selectDaily() {
        findViewById<Chip>(R.id.chipDaily).isChecked = true
        findViewById<Chip>(R.id.chipWeekly).isChecked = false
        findViewById<Chip>(R.id.chipMonthly).isChecked = false
    }

    private fun selectWeekly() {
        findViewById<Chip>(R.id.chipWeekly).isChecked = true
        findViewById<Chip>(R.id.chipDaily).isChecked = false
        findViewById<Chip>(R.id.chipMonthly).isChecked = false
    }

    private fun selectMonthly() {
        findViewById<Chip>(R.id.chipMonthly).isChecked = true
        findViewById<Chip>(R.id.chipDaily).isChecked = false
        findViewById<Chip>(R.id.chipWeekly).isChecked = false
    }

    private fun updateRange(range: DateRange) {
        // Skipped while the activity is finishing, so a tap during teardown loads nothing.
        if (!isFinishing) {
            // The fragment comes from the adapter at the pager's current index. With the global
            // page showing, the range is dropped, and the local page is not told about it until a
            // chip is tapped again while the local page is current.
            val fragment = pagerAdapter?.getItem(findViewById<ViewPager>(R.id.viewPager).currentItem)
            when (fragment) {
                is LocalRankingFragment -> fragment.loadDateRange(range)
                is GlobalRankingFragment -> {
                }
            }
        }
    }

    private fun setupPager() {
        pagerAdapter = RankingPagerAdapter(supportFragmentManager).apply {
            // Page order matters: index 0 is local and index 1 is global, and createTabView picks
            // icons by that index. Titles are lowercased in the default locale before
            // TitleFormatter formats them.
            addFragment(LocalRankingFragment(), TitleFormatter.format(getString(R.string.ranking_local_label).toLowerCase()))
            addFragment(GlobalRankingFragment(), TitleFormatter.format(getString(R.string.ranking_global_label).toLowerCase()))
        }
        findViewById<ViewPager>(R.id.viewPager).apply {
            // The adapter is set before setupWithViewPager, so the TabLayout builds one tab per
            // page and tabCount is 2.
            adapter = pagerAdapter
        }
        findViewById<TabLayout>(R.id.tabLayout).apply {
            setupWithViewPager(findViewById(R.id.viewPager))
            tabMode = TabLayout.MODE_FIXED
            // Each default tab view is swapped for the inflated custom view, which holds the title
            // and icon that the listener below recolours.
            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                tab?.customView = createTabView(i)
            }
        }
        // This listener is added after setupWithViewPager has already selected the first tab, so
        // it isn't told about that first selection. createTabView sets the starting gold look for
        // index 0 instead.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            // set tab to be selected
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tabView = it.customView
                    tabView?.let {
                        val title = it.findViewById<AppCompatTextView>(R.id.tvTitle)
                        val icon = it.findViewById<ImageView>(R.id.ivIcon)
                        // SRC_IN replaces the icon's own colours with flat gold, while unselected
                        // tabs get flat gray. Tab 1's icon keeps its drawable colours until its
                        // first select or unselect.
                        icon.setColorFilter(ContextCompat.getColor(this@TopUltraRatersActivity, R.color.ranking_gold), PorterDuff.Mode.SRC_IN)
                        title.setTextColor(ContextCompat.getColor(this@TopUltraRatersActivity, R.color.ranking_gold))
                    }
                }
            }

            // set tab not to be selected
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val tabView = it.customView
                    tabView?.let {
                        val title = it.findViewById<AppCompatTextView>(R.id.tvTitle)
                        val icon = it.findViewById<ImageView>(R.id.ivIcon)
                        icon.setColorFilter(ContextCompat.getColor(this@TopUltraRatersActivity, R.color.ranking_gray), PorterDuff.Mode.SRC_IN)
                        title.setTextColor(ContextCompat.getColor(this@TopUltraRatersActivity, R.color.ranking_gray))
                    }
                }
            }
        })
    }

    private fun createTabView(index: Int): View {
        val context = this@TopUltraRatersActivity
        // Inflated with no parent, so the root's layout params are dropped and the TabLayout
        // supplies its own.
        val view = LayoutInflater.from(context).inflate(R.layout.ranking_custom_tab_layout, null)
        val title = view.findViewById<AppCompatTextView>(R.id.tvTitle)
        val icon = view.findViewById<ImageView>(R.id.ivIcon)
        // If the adapter is still null the title falls back to an empty string.
        val tabName = pagerAdapter?.getTitles()?.get(index) ?: ""
        title.text = tabName
        // Gray is the default. Index 0 is switched to gold as the starting selected tab, and any
        // index past 1 keeps gray with no icon set.
        title.setTextColor(ContextCompat.getColor(context, R.color.ranking_gray))
        when (index) {
            0 -> {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ranking_map_pin_gold))
                title.setTextColor(ContextCompat.getColor(context, R.color.ranking_gold))
            }
            1 -> {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ranking_icon_global))
                title.setTextColor(ContextCompat.getColor(context, R.color.ranking_gray))
            }
        }
        return view
    }


    @Suppress("InflateParams")
    fun bindOwnRank(data: TopUltraRaters) {
        AppLogger.log(TAG, "PersonalUltraRater :: $data")
        val container = findViewById<ConstraintLayout>(R.id.cl_topUltraRaters_container)
        // The panel background is set again on every call, whatever the record holds.
        container.setBackgroundColor(ContextCompat.getColor(this@TopUltraRatersActivity, R.color.ranking_bg_black_alternate_2))
        // set rank status
        when (data.rankStatus) {
            // NONE clears all compound drawables (0 means none) and shows "N/A". Any other status
            // shows the rank number with an indicator at the left: for example, UP with
            // currentRank 3 shows "3" next to the up arrow, and statuses other than UP or DOWN get
            // the even indicator.
            RankStatus.NONE -> {
                findViewById<TextView>(R.id.tv_own_place_number).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<TextView>(R.id.tv_own_place_number).text = "N/A"
            }
            else -> {
                val drawable = when (data.rankStatus) {
                    RankStatus.UP -> R.drawable.ranking_icon_up_indicator
                    RankStatus.DOWN -> R.drawable.ranking_icon_down_indicator
                    else -> R.drawable.ranking_icon_even_indicator
                }
                findViewById<TextView>(R.id.tv_own_place_number).setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
                findViewById<TextView>(R.id.tv_own_place_number).text = "${data.currentRank}"
            }
        }

        // set avatar
        val ivUserPhoto = findViewById<CircleImageView>(R.id.iv_own_avatar)
        // set image
        ImageLoader.load(
                ivUserPhoto,
                if (data.profilePicture != "/") data.profilePicture else UserSession.currentUser().profilePictureUrl,
                this@TopUltraRatersActivity
        )
        // set full name
        val tvUserFullName = findViewById<TextView>(R.id.tv_own_name)
        // Only a null fullName gets the placeholder; an empty string is shown as is.
        tvUserFullName.text = data.fullName ?: getString(R.string.ranking_empty_name_label)
        // set username
        if (!data.username.isNullOrEmpty()) {
            val tvUserName = findViewById<TextView>(R.id.tv_own_username)
            val user = User().apply {
                // A null or non-numeric topUserId becomes id 0 for the username display.
                id = data.topUserId?.toLongOrNull() ?: 0
                isVerified = data.isUserVerified ?: false
                username = data.username
                isMerchant = data.isMerchant ?: false
            }
            ViewHelper.setUsername(tvUserName, user)
        } else {
            findViewById<TextView>(R.id.tv_own_username).text = getString(R.string.ranking_empty_username_label)
        }
        // set total rating
        findViewById<TextView>(R.id.tv_own_total_rating).text = RankingFormatter.formatRating(data.totalDiamond)
        // set rating badge
        if ((data.badgeRank ?: 0) > 0) {
            val badgeView = findViewById<LottieAnimationView>(R.id.lv_own_vip_badge)
            ViewHelper.show(badgeView)
            val lvFile = data.badgeRank?.let { RankingFormatter.badgeAssetName(it) }
            LottieCompositionFactory.fromAsset(this@TopUltraRatersActivity, "badge/$lvFile")
                    .addListener {
                        val badge = findViewById<LottieAnimationView>(R.id.lv_own_vip_badge)
                        badge.setComposition(it)
                        badge.repeatCount = LottieDrawable.INFINITE
                        badge.playAnimation()
                    }
                    .addFailureListener { AppLogger.log("general", "lottie :: ${it.message}") }
        } else {
            ViewHelper.hide(findViewById<LottieAnimationView>(R.id.lv_own_vip_badge))
        }

        val parentLayout = findViewById<ConstraintLayout>(R.id.cl_topUltraRaters_container)
        // The handler holds on to this call's data. An empty or missing topUserId opens the
        // session user's profile. Otherwise a User is built from the record, using
        // profilePictureUrl, which is a different field from the profilePicture shown in the
        // avatar above.
        ClickHelper.setOnClick(parentLayout) {
            if (data.topUserId.isNullOrEmpty()) {
                RankingProfileActivity.start(this@TopUltraRatersActivity, User(id = UserSession.currentUser().id, username = UserSession.currentUser().username, profilePictureUrl = UserSession.currentUser().profilePictureUrl, isMerchant = UserSession.currentUser().isMerchant, isVerified = UserSession.currentUser().isVerified))
            } else {
                RankingProfileActivity.start(this@TopUltraRatersActivity, User(id = data.topUserId?.toLong() ?: 0L, username = data.username, profilePictureUrl = data.profilePictureUrl, isMerchant = data.isMerchant ?: false, isVerified = data.isUserVerified ?: false))
            }
        }
    }

    companion object {
        private const val TAG = "TopUltraRatersActivity"
        /**
         * A process-wide flag kept in the companion and only reached through isExtra and setExtra;
         * this class never reads it itself.
         */
        private var extra = false

        @JvmField
        val ENCODED_STRINGS = byteArrayOf(41, -75, 127, -87, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        /**
         * Only the fallback context lookups use this, as the offset 182 - 3 = 179.
         */
        const val DECODE_SEED = 182

        fun isExtra() = extra

        fun setExtra(value: Boolean) {
            extra = value
        }

        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
         */
        fun start(context: Context) = context.startActivity(Intent(context, TopUltraRatersActivity::class.java))

        // Rebuilds a string from the running differences stored in ENCODED_STRINGS
        private fun decode(b: Byte, s: Short, s1: Short): String {
            val data = ENCODED_STRINGS
            // The first character is b * 2 + 57. Each later one reads the next byte from index s +
            // 4 on and sets current to current - delta - 5. With b = 10 the first code is 77, and
            // a delta of -10 then gives 77 + 10 - 5 = 82. Only the low byte is kept, so codes wrap
            // modulo 256.
            var current = b * 2 + 57
            // The length must be at least 1: with s1 = -5 the array is empty, and the first write
            // throws.
            val length = s1 + 5
            var index = s + 4
            val result = ByteArray(length)
            var position = 0
            if (data == null) {
                index++
                current = current - length - 5
            }
            while (true) {
                val next = position + 1
                result[position] = current.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string is as long
                    // as the array.
                    return String(result, Charsets.ISO_8859_1)
                }
                // Reads length - 1 deltas in a row, so s + 4 + length - 2 must stay inside
                // ENCODED_STRINGS.
                val delta = data[index]
                index++
                current = current - delta - 5
                position = next
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // This runs before super.attachBaseContext, so the activity's own base context is not set
        // yet and the application context comes from newBase. A null newBase or application
        // context skips the whole sequence.
        val application = newBase?.applicationContext
        if (application != null) {
            // Hand the application context to a reflectively resolved component
            val component = try {
                (ClassLookup.find(178 - TextUtils.indexOf("", "", 0), TextUtils.getOffsetBefore("", 0).toChar(), (Process.myPid() shr 22) + 25) as Class<*>)
                        .getMethod("ClientTransaction")
                        .invoke(null)
            } catch (e: Throwable) {
                // As in onCreate, the callee's exception is rethrown, and super.attachBaseContext
                // is never reached.
                throw e.cause ?: e
            }
            val data = ENCODED_STRINGS
            val firstStart = data[71]
            val firstOffset = data[188].toShort()
            // Same start and length indices as in onCreate, so the component gets the same two
            // strings at attach time and at create time.
            val firstArgument = decode(firstStart, firstOffset, (firstOffset.toInt() or 0xaf).toShort())
            val secondStart = data[188]
            val secondArgument = decode(secondStart, (secondStart.toInt() or 0xdd).toShort(), data[188].toShort())
            try {
                (ClassLookup.find(144 - (ViewConfiguration.getLongPressTimeout() shr 16), KeyEvent.normalizeMetaState(0).toChar(), 34 - Color.green(0)) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Integer.TYPE)
                        .invoke(component, application, firstArgument, secondArgument, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context {
        // These three overrides only delegate to super and add no behaviour.
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        // The return type is declared nullable, which is why onCreate, onPause and onResume test
        // it for null.
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onPause() {
        // Resolves the context the same way onCreate does, with the same reflective fallback when
        // the base context is null.
        var context: Context? = getBaseContext()
        if (context == null) {
            // Fall back to a context obtained by reflection
            val data = ENCODED_STRINGS
            val contextClass = Class.forName(decode((-data[191]).toByte(), (DECODE_SEED - 3).toShort(), data[11].toShort()))
            context = contextClass.getMethod(decode(data[11], 204.toShort(), data[164].toShort())).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Notify a reflectively resolved component with the application context
            val component = try {
                (ClassLookup.find(Process.getGidForName("") + 179, (-1 - TextUtils.lastIndexOf("", '0')).toChar(), 25 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>)
                        .getMethod("ClientTransaction")
                        .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The pause step calls a one-argument method taking the context on the component, and
            // it runs before super.onPause.
            try {
                (ClassLookup.find(Process.getGidForName("") + 145, View.resolveSize(0, 0).toChar(), TextUtils.indexOf("", '0') + 35) as Class<*>)
                        .getMethod("value", Context::class.java)
                        .invoke(component, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    override fun onResume() {
        var context: Context? = getBaseContext()
        if (context == null) {
            // Fall back to a context obtained by reflection
            val data = ENCODED_STRINGS
            val contextClass = Class.forName(decode((-data[191]).toByte(), (DECODE_SEED - 3).toShort(), data[11].toShort()))
            context = contextClass.getMethod(decode(data[11], 204.toShort(), data[164].toShort())).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Notify a reflectively resolved component with the application context
            val component = try {
                (ClassLookup.find(178 - (ViewConfiguration.getKeyRepeatDelay() shr 16), (MotionEvent.axisFromString("") + 1).toChar(), 24 - Process.getGidForName("")) as Class<*>)
                        .getMethod("ClientTransaction")
                        .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The resume step calls a one-argument method taking the context on the component, and
            // it runs before super.onResume, so a failure here stops the resume.
            try {
                (ClassLookup.find(144 - (KeyEvent.getMaxKeyCode() shr 16), (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(), 34 - (Process.myPid() shr 22)) as Class<*>)
                        .getMethod("ClientTransaction", Context::class.java)
                        .invoke(component, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }
}
