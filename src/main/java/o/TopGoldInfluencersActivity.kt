/*
 * Shows a ranking screen with a pager holding a local and a global ranking tab, daily, weekly and
 * monthly chips, and a row for the signed-in user's own rank. A chip click stores the new
 * DateRange in dateRange and passes it to the page on screen when that page is a
 * LocalRankingFragment. bindOwnRanking fills the own-rank row from a GoldenGemRanking, loads the
 * avatar and an optional looping Lottie badge, and opens a profile when the row is tapped. Before
 * attachBaseContext, onCreate, onResume and onPause call their super methods, each one resolves a
 * Context and calls methods through reflection on classes that ClassLookup returns, using strings
 * that decodeString rebuilds from ENCODED_STRINGS.
 */
package o

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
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
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.belsarel.R
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.android.ranking.ui.ranking.model.GoldenGemRanking
import com.belsarel.android.ranking.ui.ranking.model.RankStatus
import com.belsarel.core_lib.model.User
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale
import app.load

/**
 * Holds the current date range and the pager adapter as its only instance state; every view is
 * looked up again with findViewById each time it is needed.
 */
class TopGoldInfluencersActivity : AppCompatActivity() {

    /**
     * Starts as DAILY to match the chip that setupClickListeners checks. Other classes can read
     * it, but only the chip handlers in this class change it.
     */
    var dateRange = DateRange.DAILY
        private set
    /**
     * Stays null until setUpViewPager runs in onCreate. notifyFragment and createTabView read it
     * through safe calls, so a missing adapter leads to no fragment update and an empty tab title.
     */
    private var pagerAdapter: RankingPagerAdapter? = null


    /**
     * Runs the reflective calls first, then super.onCreate, then builds the views.
     * setupClickListeners and setUpViewPager both need the layout that setContentView inflates.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Reflective hooks resolved through ClassLookup before the lifecycle call
        var context: Context? = baseContext
        // baseContext is normally set by the time onCreate runs. This path covers a null base by
        // calling a static no-argument method on a class whose name comes from decodeString.
        if (context == null) {
            val holderClass = Class.forName(
                decodeString(ENCODED_STRINGS[191].toShort(), 154, ENCODED_STRINGS[94].toShort())
            )
            context = holderClass.getMethod(
                decodeString(
                    (-ENCODED_STRINGS[11]).toByte().toShort(),
                    (STRING_KEY and 0x3ee).toShort(),
                    ENCODED_STRINGS[0].toShort()
                )
            ).invoke(null) as Context?
        }
        if (context != null) {
            // The application context is passed on instead of the activity, so the reflective
            // targets are not handed this activity instance.
            context = context.applicationContext
        }
        if (context != null) {
            // Gets the receiver object from a static no-argument method named "ClientTransaction"
            // on the class that ClassLookup.find returns. The three find arguments come from
            // platform calls with zero or empty inputs.
            val instance: Any? = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassLookup.find(
                    Color.argb(0, 0, 0, 0) + 178,
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                    25 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown inside the called method in an
                // InvocationTargetException. Rethrowing the cause passes the original exception to
                // the caller, and any other failure is rethrown unchanged.
                throw e.cause ?: e
            }
            val first = ENCODED_STRINGS[40]
            val second = ENCODED_STRINGS[188].toShort()
            // Both string arguments are rebuilt at run time with decodeString. Each key is taken
            // from ENCODED_STRINGS, in some cases after an OR with a constant.
            val firstArg = decodeString(first.toShort(), second, (second.toInt() or 0xdd).toShort())
            val third = ENCODED_STRINGS[188]
            val secondArg = decodeString(
                third.toShort(),
                (third.toInt() or 0xaf).toShort(),
                ENCODED_STRINGS[188].toShort()
            )
            try {
                // The slot order must match the parameter list given to getMethod: Context,
                // String, String, int. The int is boxed here and unboxed by Method.invoke.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondArg
                args[1] = firstArg
                args[0] = context
                (ClassLookup.find(
                    144 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    (Process.myTid() shr 22).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Called only after the reflective block returns. If that block throws, the activity is
        // never set up.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ranking_activity_top_gold_givers)

        setupClickListeners()
        setUpViewPager()

        // The wallet country code may be null when there is no session; AvatarLoader.load receives
        // it as it is.
        val session = SessionHolder.getSession()
        val walletCountryCode = session?.userInfo?.walletCountryCode
        val currentCountryBudgetImageView: CircleImageView =
            findViewById(R.id.currentCountryBudgetImageView)
        AvatarLoader.load(
            currentCountryBudgetImageView,
            walletCountryCode
        )

        findViewById<TextView>(R.id.tvTitle).text =
            getText(R.string.ranking_top_gold_influencer_title)
    }

    /**
     * selectDaily runs before the listeners are attached, so the checked chip matches the DAILY
     * default of dateRange from the start.
     */
    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(::onBackClicked)
        findViewById<ImageView>(R.id.ivInfo).setOnClickListener(::onInfoClicked)

        selectDaily()
        findViewById<Chip>(R.id.chipDaily).setOnClickListener(::onDailyClicked)
        findViewById<Chip>(R.id.chipWeekly).setOnClickListener(::onWeeklyClicked)
        findViewById<Chip>(R.id.chipMonthly).setOnClickListener(::onMonthlyClicked)
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    private fun onInfoClicked(view: View?) {
        InfoDialogFragment().show(
            supportFragmentManager,
            InfoDialogFragment.TAG
        )
    }

    /**
     * The three chip handlers share one order: store the range, notify the visible page, then
     * update the chip checks by hand, because each chip is handled one at a time rather than as a
     * single-choice group.
     */
    private fun onDailyClicked(view: View?) {
        dateRange = DateRange.DAILY
        notifyFragment(dateRange)
        selectDaily()
    }

    private fun onWeeklyClicked(view: View?) {
        dateRange = DateRange.WEEKLY
        notifyFragment(dateRange)
        selectWeekly()
    }

    private fun onMonthlyClicked(view: View?) {
        dateRange = DateRange.MONTHLY
        notifyFragment(dateRange)
        selectMonthly()
    }

    /**
     * Each select function checks exactly one chip and clears the other two, so one chip is
     * checked after any click.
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

    /**
     * Does nothing while the activity is finishing. The fragment is taken from the adapter at the
     * pager's current index, so a page that is not on screen does not receive the range. A
     * GlobalRankingFragment is matched and left as it is.
     */
    private fun notifyFragment(dateRange: DateRange) {
        if (!isFinishing) {
            val fragment =
                pagerAdapter?.getItem(findViewById<ViewPager>(R.id.viewPager).currentItem)
            when (fragment) {
                is LocalRankingFragment -> fragment.setDateRange(dateRange)
                is GlobalRankingFragment -> {}
            }
        }
    }

    /**
     * Pages are added in a fixed order: local at index 0, global at index 1. createTabView picks
     * its icon and starting color by that index, so a change to this order must also be made
     * there.
     */
    private fun setUpViewPager() {
        pagerAdapter = RankingPagerAdapter(supportFragmentManager).also {
            it.addFragment(
                LocalRankingFragment(),
                LabelFormatter.format(
                    getString(R.string.ranking_local_label)
                        .lowercase(Locale.getDefault())
                )
            )
            // Each label is lowercased with the device locale before LabelFormatter formats it.
            it.addFragment(
                GlobalRankingFragment(),
                LabelFormatter.format(
                    getString(R.string.ranking_global_label)
                        .lowercase(Locale.getDefault())
                )
            )
        }
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are attached
        // afterwards, one per tab. Attaching them earlier would lose them.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
        for (i in 0 until findViewById<TabLayout>(R.id.tabLayout).tabCount) {
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)?.customView = createTabView(i)
        }

        // Recolors the icon and label of the custom tab view on selection changes: gold for the
        // selected tab and gray for the one left. The icon is tinted with SRC_IN, so only its
        // shape is kept and it is filled with the new color. Reselecting a tab changes nothing.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.apply {
                    val textView = findViewById<AppCompatTextView>(R.id.tvLabel)
                    val imageView = findViewById<ImageView>(R.id.ivIcon)
                    imageView.setColorFilter(
                        ContextCompat.getColor(
                            this@TopGoldInfluencersActivity,
                            R.color.ranking_gold
                        ), PorterDuff.Mode.SRC_IN
                    )
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@TopGoldInfluencersActivity,
                            R.color.ranking_gold
                        )
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.apply {
                    val textView = findViewById<AppCompatTextView>(R.id.tvLabel)
                    val imageView = findViewById<ImageView>(R.id.ivIcon)
                    imageView.setColorFilter(
                        ContextCompat.getColor(
                            this@TopGoldInfluencersActivity,
                            R.color.ranking_gray
                        ), PorterDuff.Mode.SRC_IN
                    )
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@TopGoldInfluencersActivity,
                            R.color.ranking_gray
                        )
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Inflates the tab layout without a parent; TabLayout adds the view later. The title comes
     * from the adapter at the same index, or an empty string if there is none.
     */
    private fun createTabView(position: Int): View {
        val tabView = LayoutInflater.from(this)
            .inflate(R.layout.ranking_custom_tab_layout, null)
        val textView = tabView.findViewById<AppCompatTextView>(R.id.tvLabel)
        val iconView = tabView.findViewById<ImageView>(R.id.ivIcon)
        val title = pagerAdapter?.getTitles()?.get(position) ?: ""

        textView.text = title
        textView.setTextColor(
            ContextCompat.getColor(this, R.color.ranking_gray)
        )

        // Tab 0 starts gold because the first page is selected at startup. Later color changes are
        // left to the tab listener. A position other than 0 or 1 keeps the gray text and gets no
        // icon.
        when (position) {
            0 -> {
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ranking_map_pin_gold)
                )
                textView.setTextColor(
                    ContextCompat.getColor(this, R.color.ranking_gold)
                )
            }

            1 -> {
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ranking_icon_global)
                )
                textView.setTextColor(
                    ContextCompat.getColor(this, R.color.ranking_gray)
                )
            }
        }

        return tabView
    }

    /**
     * Fills the own-rank row from one ranking item, using the current session or current user
     * whenever the item leaves a field blank.
     */
    fun bindOwnRanking(item: GoldenGemRanking) {

        AppLog.d(TAG, "PersonalUltraRater :: $item")
        findViewById<ConstraintLayout>(R.id.cl_topUltraRaters_container)
            .setBackgroundColor(
                ContextCompat
                    .getColor(
                        this,
                        R.color.ranking_bg_black_alternate_2
                    )
            )

        // With RankStatus.NONE the rank text is "N/A" and any arrow icon is removed. Otherwise UP
        // and DOWN get their own arrows, every other status gets the even indicator, and the text
        // is currentRank.
        if (item.rankStatus == RankStatus.NONE) {
            findViewById<TextView>(R.id.tv_own_place_number)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            findViewById<TextView>(R.id.tv_own_place_number).text = "N/A"
        } else {
            val imageRes = when (item.rankStatus) {
                RankStatus.UP -> R.drawable.ranking_icon_up_indicator
                RankStatus.DOWN -> R.drawable.ranking_icon_down_indicator
                else -> R.drawable.ranking_icon_even_indicator
            }
            findViewById<TextView>(R.id.tv_own_place_number)
                .setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0)
            findViewById<TextView>(R.id.tv_own_place_number).text =
                item.currentRank.toString()
        }

        val ivOwnAvatar: CircleImageView = findViewById<CircleImageView>(R.id.iv_own_avatar)
        // A profile picture of exactly "/" is replaced by the session's preferred picture URL. Any
        // other value, null included, is passed to the loader as it is.
        ProfileImageLoader.load(
            ivOwnAvatar, if (item.profilePicture != "/") item.profilePicture
            else SessionHolder.getSession()?.userInfo?.preferredProfilePictureUrl,
            this
        )
        findViewById<TextView>(R.id.tv_own_name).text =
            item.fullName ?: SessionHolder.getSession()?.userInfo?.fullName

        // A non-empty username is shown through ViewBinder.bind with a User built from the item. A
        // missing topUserId becomes id 0, and null verified or merchant flags count as false. An
        // empty or null username shows a fixed label instead.
        if (item.username.isNullOrEmpty().not()) {
            ViewBinder.bind(
                findViewById<TextView>(R.id.tv_own_username), User().apply {
                    id = item.topUserId?.toLong() ?: 0L
                    isVerified = item.isUserVerified == true
                    username = item.username
                    isMerchant = item.isMerchant == true
                }
            )

        } else {
            findViewById<TextView>(R.id.tv_own_username).text =
                getString(R.string.ranking_empty_username_label)
        }

        findViewById<TextView>(R.id.tv_own_total_rating).text =
            RankingFormatter.format(item.totalDiamond)

        // A null badgeRank counts as 0 and hides the badge. For a positive rank the view is shown
        // first, then the asset "badge/" plus the name from RankingFormatter.badgeAssetName loads
        // asynchronously, and applyBadge or logBadgeError runs when loading ends.
        if ((item.badgeRank ?: 0) > 0) {
            ViewBinder.show(findViewById<LottieAnimationView>(R.id.lv_own_vip_badge))
            LottieCompositionFactory.fromAsset(this, "badge/${item.badgeRank?.let {
                RankingFormatter.badgeAssetName(
                    it
                )
            }}")
                .addListener(::applyBadge)
                .addFailureListener(::logBadgeError)
        } else {
            ViewBinder.hide(findViewById<LottieAnimationView>(R.id.lv_own_vip_badge))
        }
        // The tapped profile is the current user when topUserId is null or empty. Otherwise the
        // item's own fields are used, with null flags set to false.
        findViewById<ConstraintLayout>(R.id.cl_topUltraRaters_container).attach { _ ->
            ProfileTransactions.openProfile(
                context = this,
                user = with(item) {
                    if (topUserId.isNullOrEmpty()) User(
                        id = CurrentUserStore.getCurrentUser().id,
                        username = CurrentUserStore.getCurrentUser().username,
                        profilePictureUrl = CurrentUserStore.getCurrentUser().profilePictureUrl,
                        isMerchant = CurrentUserStore.getCurrentUser().isMerchant,
                        isVerified = CurrentUserStore.getCurrentUser().isVerified,
                    ) else User(
                        id = topUserId?.toLong() ?: 0L,
                        username = username,
                        profilePictureUrl = profilePictureUrl,
                        isMerchant = isMerchant ?: false,
                        isVerified = isUserVerified ?: false,
                    )
                }
            )
        }
    }

    /**
     * Called by the Lottie loader with the parsed composition. It sets the composition, repeats it
     * without end and starts playback.
     */
    private fun applyBadge(composition: LottieComposition) {
        findViewById<LottieAnimationView>(R.id.lv_own_vip_badge).setComposition(composition)
        findViewById<LottieAnimationView>(R.id.lv_own_vip_badge).repeatCount =
            LottieDrawable.INFINITE
        findViewById<LottieAnimationView>(R.id.lv_own_vip_badge).playAnimation()
    }

    /**
     * A failed badge load is only logged; the badge view stays visible without an animation.
     */
    private fun logBadgeError(throwable: Throwable) {
        AppLog.d("general", "lottie :: " + throwable.message)
    }

    /**
     * Here the application context comes straight from newBase, because the activity's own base
     * context is not set until super.attachBaseContext runs at the end. A null newBase skips the
     * reflective calls.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val appContext: Context? = if (newBase != null) newBase.applicationContext else newBase
        if (appContext != null) {
            val instance: Any? = try {
                (ClassLookup.find(
                    TextUtils.indexOf("", "") + 178,
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    25 - KeyEvent.normalizeMetaState(0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = ENCODED_STRINGS[40]
            val second = ENCODED_STRINGS[188].toShort()
            val firstArg = decodeString(first.toShort(), second, (second.toInt() or 0xdd).toShort())
            val third = ENCODED_STRINGS[188]
            val secondArg = decodeString(
                third.toShort(),
                (third.toInt() or 0xaf).toShort(),
                ENCODED_STRINGS[188].toShort()
            )
            // Uses the same argument layout as in onCreate: Context, two decoded strings and an
            // int, passed to "TargetApi" on the receiver object.
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondArg
                args[1] = firstArg
                args[0] = appContext
                val elapsedCpuTime = Process.getElapsedCpuTime()
                (ClassLookup.find(
                    144 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                    KeyEvent.keyCodeFromString("") + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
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
     * Resolves the context the same way as onCreate, then calls a method named "value" that takes
     * one Context on the receiver object. All of this runs before super.onPause.
     */
    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            val holderClass = Class.forName(
                decodeString(ENCODED_STRINGS[191].toShort(), 154, ENCODED_STRINGS[94].toShort())
            )
            context = holderClass.getMethod(
                decodeString(
                    (-ENCODED_STRINGS[11]).toByte().toShort(),
                    (STRING_KEY and 0x3ee).toShort(),
                    ENCODED_STRINGS[0].toShort()
                )
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // The receiver comes from the same static "ClientTransaction" call pattern used in the
            // other lifecycle methods. Every failure is unwrapped and rethrown.
            val instance: Any? = try {
                (ClassLookup.find(
                    View.getDefaultSize(0, 0) + 178,
                    (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                    25 - View.combineMeasuredStates(0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassLookup.find(
                    MotionEvent.axisFromString("") + 145,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * Same context resolution as onPause, but the second call is a one-argument
     * "ClientTransaction" method that takes the Context, invoked on the receiver before
     * super.onResume.
     */
    public override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            val holderClass = Class.forName(
                decodeString(ENCODED_STRINGS[191].toShort(), 154, ENCODED_STRINGS[94].toShort())
            )
            context = holderClass.getMethod(
                decodeString(
                    (-ENCODED_STRINGS[11]).toByte().toShort(),
                    (STRING_KEY and 0x3ee).toShort(),
                    ENCODED_STRINGS[0].toShort()
                )
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance: Any? = try {
                (ClassLookup.find(
                    178 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    KeyEvent.keyCodeFromString("").toChar(),
                    25 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassLookup.find(
                    144 - KeyEvent.getDeadChar(0, 0),
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                    34 - Color.argb(0, 0, 0, 0)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java)
                    .invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    companion object {

        /**
         * decodeString reads this table as running deltas, and the lifecycle methods also read
         * single entries from it directly as seeds and keys for decodeString.
         */
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(
            17, -68, -124, 89, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38,
            -23, 13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44,
            22, -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36,
            -24, 31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14,
            52, 25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1,
            -14, 41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42,
            24, 53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13,
            11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56,
            20, 5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2,
            -1, 3, 24, -6, 11, 4, -6, 9, 1, 8
        )

        /**
         * Used only after being masked with 0x3ee to form a length key for decodeString.
         */
        const val STRING_KEY = 179

        private const val TAG = "TopGoldInfluencersActivity"

        /**
         * Starts the screen with no extras; nothing is read from the intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TopGoldInfluencersActivity::class.java))
        }

        @JvmStatic
        var enabled = true

        // Rebuilds an encoded string from ENCODED_STRINGS using running byte deltas
        private fun decodeString(seed: Short, lengthKey: Short, offsetKey: Short): String {
            // The output length is 180 minus lengthKey, so lengthKey must be below 180 for at
            // least one byte to be written. Reading begins one past index 224 minus offsetKey,
            // because index is incremented before the first read.
            val length = 180 - lengthKey
            var current = seed * 2 + 57
            val source = ENCODED_STRINGS
            var index = 224 - offsetKey
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                current = last + current - 5
                position = 0
            } else {
                position = 0
            }
            // Writes the current value as a byte, then adds the next table entry minus 5. For
            // example, with a length of 3, seed 10 and following entries 8 and 2, the bytes are
            // 77, 80 and 77. ISO-8859-1 maps each byte to exactly one character.
            while (true) {
                index++
                out[position] = current.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = source[index]
                position++
                current = current + delta - 5
            }
        }
    }
}
