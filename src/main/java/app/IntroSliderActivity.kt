/*
 * Shows a seven-page onboarding carousel over a wide background image that scrolls in proportion
 * to the pager, with one indicator dot per page and skip, next and finish buttons. onViewReady
 * records the device id and country, then builds the pager and wires the buttons. onPageSelected
 * keeps currentPage, the dots and the next/finish visibility in step, and onPageScrolled drives
 * the background scroll through slideRatio. Views are looked up through findCachedViewById, which
 * memoises them in viewCache. attachBaseContext, onResume and onPause each load classes through
 * ProtectedClassLoader and invoke methods on them reflectively with the application context,
 * before handing over to the superclass.
 */
package app

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.belsarel.R

class IntroSliderActivity : BaseActivity(), View.OnClickListener {

    /**
     * Maps view ids to views found by findCachedViewById; filled on first lookup and kept for the
     * activity's lifetime.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Built on first access, which happens only in navigateIfDone, so the ViewModel is not created
     * unless the user tries to leave the intro.
     */
    private val viewModel : IntroViewModel by lazy {
        ViewModelProvider(this).get(IntroViewModel::class.java)
    }


    /**
     * Asset paths for the pager, one per page; their order is the page order and must line up with
     * the seven indicator views in updateIndicators.
     */
    private val pages : MutableList<String> = ArrayList()
    /**
     * Index of the page the pager shows; written by onPageSelected and the next button, and read
     * when the pager is first set up.
     */
    var currentPage = 0


    companion object {
        @JvmField
        val encodedStrings = byteArrayOf(
            103, 74, 5, 98, -25, 42,
            -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34,
            16, -41, 38, 23, -44, -37, 39, -50, 48, 14,
            -34, -10, -2, 26, -44, -22, 2, 45, -33, 4,
            -44, 50, -31, -14, 8, -40, 14, -2, -4,
            -25, 12, -3, -3, 27, -41, -38, 18,
            -27, 39, -50, 36, 24, -31, -33, 11,
            -19, 22, -34, 28, -53, 37, -13, -3,
            -25, 24, 4, -12, -40, 6, 22, -4, -45,
            6, -27, 43, 14, -52, -25, 42, -42, 16,
            -2, 12, -56, 16, 24, -8, -39, 14, -4, 1,
            -45, 44, -38, -11, 59, -56, -16, 19, -27,
            1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9,
            -60, 9, -17, 24, -29, 21, -31, 26, -47, 10,
            9, -38, 62, -49, 42, -24, -53, 12, 24, -38,
            -22, 26, -2, 12, 17, -46, 34, -25, -57, 17,
            28, 9, -62, 5, 8, 12, -56, 26, 13, -11,
            -47, 15, 8, 12, -56, 26, 2, 25, -58, 3,
            43, -3, -62, -2, 16, 15, -5, -18, 5, -19,
            -2, 1, 0, 49, -56, -20, -5, 61, -24, -39,
            -22, 6, -18, 8, -16, -10, 32, -25, -15, 8,
            -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9,
            -1, -8
        )

        const val DECODE_CONSTANT = 149

        // Rebuilds a string from the encoded table, each byte derived from the previous one.
        private fun decodeString(index: Short, key: Short, alphaValue: Short): String {
            // The result has index + 5 bytes; the first is 101 minus twice alphaValue, and each
            // later byte is the previous one minus the table entry at ndx minus 5, with ndx
            // starting at key + 4 and advancing by one per byte.
            val count = index + 5
            val table = encodedStrings
            var value = 101 - alphaValue * 2
            var ndx = key + 4
            val byteArray = ByteArray(count)
            var i = 0
            if (table == null) {
                value = count - ndx - 5
                ndx++
            }
            while (true) {
                byteArray[i] = value.toByte()
                if (++i == count) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string length
                    // equals count.
                    return String(byteArray, Charsets.ISO_8859_1)
                }
                value = value - table[ndx] - 5
                ndx++
            }
        }
    }

    override fun layoutResId(): Int = R.layout.activity_intro_slider

    override fun onViewReady() {
        // Device details are stored before the UI is built.
        val devicePreferences = DevicePreferences()
        devicePreferences.setDeviceId(DeviceUtils.getDeviceId(this))
        val locale = DeviceUtils.getLocale(this)
        // getLocale may return null, in which case no country is written.
        locale?.let {

            devicePreferences.setCountry(it.country)
        }
        AppLogger.log("general", "Intro deviceId:: ${DeviceUtils.getDeviceId(this)}")
        // setupViewPager also sets the first indicator and registers the page listener that
        // toggles the next and finish buttons.
        setupViewPager()
        setupButtons()
    }

    override fun onResume() {
        // When the base context is missing, a context is fetched by reflection instead: the class
        // and static method names come from decodeString, and invoke(null) calls the method
        // without an instance.
        var context: Context? = baseContext
        if (context == null) {
            val table = encodedStrings
            val holder = Class.forName(decodeString(table[11].toShort(), 179, table[41].toShort()))
            context = holder.getMethod(decodeString(table[164].toShort(), 204, table[105].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            // The reflective calls below receive the application context rather than this
            // activity.
            context = context.applicationContext
        }
        if (context != null) {
            // Resolves a protected class at runtime and calls its entry points reflectively.
            val instance = try {
                val classId = (ViewConfiguration.getLongPressTimeout() shr 16) + 178
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ProtectedClassLoader.load(
                    classId,
                    (1 - elapsedRealtimeNanos.compareTo(0L)).toChar(),
                    25 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (t: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method, so the cause is
                // rethrown to surface the original error; a failure here ends onResume before
                // super.onResume runs.
                throw t.cause ?: t
            }
            // Passes the application context to the instance obtained above, on every resume.
            try {
                (ProtectedClassLoader.load(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 144,
                    Color.red(0).toChar(),
                    34 - ExpandableListView.getPackedPositionType(0L)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        super.onResume()
        // Runs on each resume, so returning to the intro reports the screen again.
        AnalyticsTracker.trackScreen("Onboarding", "Introduction")
    }

    /**
     * Looks a view up once and reuses it; a missing view is not cached, so each later call for
     * that id searches the hierarchy again.
     */
    override fun findCachedViewById(viewId: Int): View? {
        val cache = viewCache
        var view = cache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                cache[viewId] = view
            }
        }
        return view
    }

    override fun attachBaseContext(context: Context?) {
        // Uses the incoming context because the activity's own base context is not attached until
        // super.attachBaseContext runs at the end.
        val applicationContext: Context? = if (context != null) context.applicationContext else context
        if (applicationContext != null) {
            // As in onResume, a no-argument static method supplies the instance that receives the
            // later call.
            val instance = try {
                val classId = (ViewConfiguration.getEdgeSlop() shr 16) + 178
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ProtectedClassLoader.load(
                    classId,
                    (currentThreadTimeMillis.compareTo(-1L) - 1).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // Both strings are decoded with table entries as arguments and are passed, with a
            // fixed int, to the four-argument method below.
            val keyIndex = encodedStrings[188].toShort()
            val firstValue = decodeString(175, keyIndex, keyIndex)
            val table = encodedStrings
            val secondIndex = table[188].toShort()
            val secondValue = decodeString(secondIndex, (secondIndex.toInt() or 0xdd).toShort(), table[71].toShort())
            try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ProtectedClassLoader.load(
                    zoomControlsTimeout.compareTo(0L) + 143,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    34 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java
                ).invoke(instance, applicationContext, firstValue, secondValue, -1320984155)
            } catch (t: Throwable) {
                // Any failure leaves attachBaseContext here, so super.attachBaseContext is not
                // reached.
                throw t.cause ?: t
            }
        }
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    override fun onPause() {
        // Mirrors the context lookup in onResume, but the second call targets a different method
        // and runs before super.onPause.
        var context: Context? = baseContext
        if (context == null) {
            val table = encodedStrings
            val holder = Class.forName(decodeString(table[11].toShort(), 179, table[41].toShort()))
            context = holder.getMethod(decodeString(table[164].toShort(), 204, table[105].toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ProtectedClassLoader.load(
                    elapsedRealtime.compareTo(0L) + 177,
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    25 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ProtectedClassLoader.load(
                    zoomControlsTimeout.compareTo(0L) + 143,
                    Color.green(0).toChar(),
                    34 - TextUtils.indexOf("", "")
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, context)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        super.onPause()
    }

    private fun setupViewPager() {
        // Loads the wide background image that onPageScrolled scrolls horizontally.
        Glide.with(this)
            .load(AssetUtils.resolve("intro/android_background.webp", getContext()))
            .into(findCachedViewById(R.id.background) as ImageView)
        // Clearing first keeps the list at seven entries if the pager is built again.
        pages.clear()
        pages.add(0, "intro/Home.webp")
        pages.add(1, "intro/Explore.webp")
        pages.add(2, "intro/MyGems.webp")
        pages.add(3, "intro/Shop.webp")
        pages.add(4, "intro/Chat.webp")
        pages.add(5, "intro/Videocall.webp")
        pages.add(6, "intro/Group_Videocall.webp")
        val adapter = IntroPagerAdapter(getContext(), pages)
        (findCachedViewById(R.id.view_pager_intro) as ViewPager).adapter = adapter
        (findCachedViewById(R.id.view_pager_intro) as ViewPager).currentItem = currentPage
        AppLogger.log("general", "page size : ${adapter.count} :: ${pages.size}")
        updateIndicators(currentPage)
        (findCachedViewById(R.id.view_pager_intro) as ViewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Absolute scroll position of the pager in pixels. Example: pager 1000 px
                    // wide, background 4000 px, seven pages gives slideRatio 3000 / 6000 = 0.5; at
                    // page 6 with no offset totalOffset is 6000, the background scrolls 3000 px
                    // and its right edge meets the screen's.
                    val totalOffset = position * (findCachedViewById(R.id.view_pager_intro) as ViewPager).width +
                            positionOffsetPixels
                    val scrollPx = (totalOffset * slideRatio()).toInt()
                    (findCachedViewById(R.id.scroll_view) as HorizontalScrollView).scrollTo(scrollPx, 0)
                }

                override fun onPageSelected(position: Int) {
                    // Keeps currentPage in step with swipes so the next button continues from the
                    // page actually shown.
                    currentPage = position
                    updateIndicators(currentPage)
                    (findCachedViewById(R.id.intro_btn_next) as ImageButton).visibility =
                        if (position == adapter.count - 1) View.GONE else View.VISIBLE
                    (findCachedViewById(R.id.intro_btn_finish) as Button).visibility =
                        if (position == adapter.count - 1) View.VISIBLE else View.GONE
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
    }

    private fun slideRatio(): Float {
        // Pixels of background scroll per pixel of pager scroll, so that the background's extra
        // width is used up across count - 1 page widths; it expects at least two pages and a
        // laid-out pager, since otherwise the denominator is zero.
        return ((findCachedViewById(R.id.background) as ImageView).width - (findCachedViewById(R.id.view_pager_intro) as ViewPager).width).toFloat() / ((findCachedViewById(R.id.view_pager_intro) as ViewPager).width * ((findCachedViewById(R.id.view_pager_intro) as ViewPager).adapter!!.count - 1)).toFloat()
    }


    private fun updateIndicators(selected: Int) {
        // Seven dots, one per entry in pages; a selected index outside 0..6 leaves every dot
        // unselected.
        val indicators = arrayOf(
            findCachedViewById(R.id.intro_indicator_0) as ImageView,
            findCachedViewById(R.id.intro_indicator_1) as ImageView,
            findCachedViewById(R.id.intro_indicator_2) as ImageView,
            findCachedViewById(R.id.intro_indicator_3) as ImageView,
            findCachedViewById(R.id.intro_indicator_4) as ImageView,
            findCachedViewById(R.id.intro_indicator_5) as ImageView,
            findCachedViewById(R.id.intro_indicator_6) as ImageView
        )
        for (i in indicators.indices) {
            indicators[i]
                .setBackgroundResource(
                    if (i == selected) R.drawable.indicator_selected
                    else R.drawable.indicator_unselected
                )
        }
    }

    /**
     * All three buttons share this activity as their listener; onClick tells them apart.
     */
    private fun setupButtons() {
        (findCachedViewById(R.id.intro_btn_skip) as Button).setOnClickListener(this)
        (findCachedViewById(R.id.intro_btn_finish) as Button).setOnClickListener(this)
        (findCachedViewById(R.id.intro_btn_next) as ImageButton).setOnClickListener(this)
    }

    private fun navigateIfDone() {
        // Leaves the intro only if the ViewModel allows it; otherwise the click does nothing.
        if (viewModel.canProceed()) {
            // The intro is marked as shown before MainActivity starts, and finish removes this
            // activity from the back stack.
            viewModel.markIntroShown()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onClick(v: View?) {
        when {
            // Skip and finish behave the same; both go through navigateIfDone.
            v == findCachedViewById(R.id.intro_btn_skip) as Button ->
                navigateIfDone()

            v == findCachedViewById(R.id.intro_btn_finish) as Button ->
                navigateIfDone()

            v == findCachedViewById(R.id.intro_btn_next) as ImageButton -> {
                // Advances with animation; onPageSelected then updates the dots and buttons.
                currentPage++
                (findCachedViewById(R.id.view_pager_intro) as ViewPager)
                    .setCurrentItem(currentPage, true)
            }
        }
    }
}
