package app

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belsarel.R

class RankingActivity : AppCompatActivity() {

    companion object Launcher {

        const val DECODE_BASE = 203

        // Encoded string pool read by decode()
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(
            64, 37, -22, -118, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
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

        fun start(context: Context, type: String) {
            val intent = Intent(context, RankingActivity::class.java)
            intent.putExtra("user_type", type)
            context.startActivity(intent)
        }

        // Builds a string from the encoded pool, each char taken from a running byte sum
        private fun decode(index: Int, seed: Int, length: Int): String {
            val size = length + 5
            val source = ENCODED_STRINGS
            var position = index + 4
            var current = seed * 2 + 57
            val bytes = ByteArray(size)
            val last = size - 1
            var i = 0
            if (source == null) {
                current = position - last - 5
                position++
            }
            while (true) {
                bytes[i] = current.toByte()
                if (i == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                i++
                current = current - source[position] - 5
                position++
            }
        }

        // Obtains the hook instance from a class resolved at runtime
        private fun loadHook(): Any? {
            try {
                return (ClassResolver.resolve(178, '\u0000', 25) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun callHook(
            hook: Any?,
            name: String,
            parameterTypes: Array<Class<*>?>,
            vararg args: Any?
        ) {
            try {
                (ClassResolver.resolve(144, '\u0000', 34) as Class<*>)
                    .getMethod(name, *parameterTypes)
                    .invoke(hook, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun registerHook(hook: Any?, context: Context) {
            val first = decode(ENCODED_STRINGS[188].toInt(), ENCODED_STRINGS[71].toInt(), 175)
            val marker = ENCODED_STRINGS[188]
            val second = decode(221, marker.toInt(), marker.toInt())
            callHook(
                hook,
                "TargetApi",
                arrayOf<Class<*>?>(
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ),
                context,
                first,
                second,
                -1320984155
            )
        }

    }

    private fun userType(): String {
        return intent.getStringExtra("user_type")!!
    }

    private fun isMerchant(): Boolean = userType() == "merchant"

    private var tab: String = "LOCAL"
    private val pagerHolder = lazy { createAdapter() }

    private fun createAdapter() = RankingPagerAdapter(supportFragmentManager)
    private val pagerAdapter: RankingPagerAdapter
        get() = pagerHolder.value

    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageSelected(position: Int) {
            val fragment = pagerAdapter.getItem(position)
            if (fragment is FollowersRankingFragment) {
                fragment.refresh()
            } else if (fragment is GemsRankingFragment) {
                fragment.refreshGems()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    // Base context, falling back to one looked up by reflection, as an application context
    private fun hostContext(): Context? {
        var context: Context? = baseContext
        if (context == null) {
            val holderClass = Class.forName(
                decode(179, (-ENCODED_STRINGS[191]).toByte().toInt(), ENCODED_STRINGS[11].toInt())
            )
            context = holderClass.getMethod(
                decode(DECODE_BASE + 1, ENCODED_STRINGS[11].toInt(), ENCODED_STRINGS[164].toInt())
            ).invoke(null) as Context?
        }
        return context?.applicationContext
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        val context = hostContext()
        if (context != null) {
            val hook = loadHook()
            registerHook(hook, context)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ranking)


        (cachedView(R.id.tv_title)as TextView).text = if (isMerchant())
            resources.getString(R.string.title_merchant_ranking) else resources
            .getString(R.string.title_user_ranking)
        (cachedView(R.id.tv_title)as TextView).typeface = Typeface.createFromAsset(
            assets,
            "fonts/SFProText-Semibold.ttf"
        )
        (cachedView(R.id.tv_local_btn)as androidx.appcompat.widget.AppCompatTextView).text =
            "LOCAL (${countryCode()})"
        bindClicks()
        setupTabs()

        selectLocal()
        RankingNavigator.open(
            this,
            if (isMerchant()) RankingType.MERCHANT_RANKING else RankingType.USER_RANKING
        )
    }

    public override fun onResume() {
        val context = hostContext()
        if (context != null) {
            val hook = loadHook()
            callHook(hook, "ClientTransaction", arrayOf<Class<*>?>(Context::class.java), context)
        }
        super.onResume()
        ScreenTracker.instance.trackScreen("Campaign")
    }

    fun isLocalTab(): Boolean = tab == "LOCAL"

    fun countryCode(): String {
        val phone =
            UserSession.currentUser().phoneNumber
        val phoneCountry = Utils.countryCodeFromPhone(this, phone ?: "")
        if (!phoneCountry.isNullOrEmpty()) {
            return Utils.countryCodeFromPhone(
                this,
                UserSession.currentUser().phoneNumber!!
            )!!
        }
        val countryCode =
            UserSession.currentUser().countryCode
        return if (!countryCode.isNullOrEmpty()) {
            UserSession.currentUser().countryCode!!
        } else {
            "PH"
        }
    }

    private fun bindClicks() {
        (cachedView(R.id.iv_back)as ImageView).setOnClickListener {
            onBackPressed()
        }
        (cachedView(R.id.iv_info)as ImageView).setOnClickListener {
            RankingInfoDialog().show(supportFragmentManager, RankingInfoDialog.Companion.tag())
        }
        (cachedView(R.id.tv_local_btn)as androidx.appcompat.widget.AppCompatTextView).setOnClickListener { v ->
            if (!v.isSelected) {
                selectLocal()
                notifyCurrentFragment()
                EventLogger.instance.logEvent(
                    "general",
                    "Local Selected"
                )
            }
        }
        (cachedView(R.id.tv_global_btn)as androidx.appcompat.widget.AppCompatTextView).setOnClickListener { v ->
            if (!v.isSelected) {
                selectGlobal()
                notifyCurrentFragment()
                EventLogger.instance.logEvent(
                    "general",
                    "Global Selected"
                )
            }
        }
    }

    private fun selectGlobal() {
        tab = "GLOBAL"
        (cachedView(R.id.tv_global_btn)as androidx.appcompat.widget.AppCompatTextView).background = ContextCompat.getDrawable(
            this,
            R.drawable.bg_ranking_selected
        )
        (cachedView(R.id.tv_global_btn)as androidx.appcompat.widget.AppCompatTextView).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.solid_black
            )
        )
        (cachedView(R.id.tv_global_btn)as androidx.appcompat.widget.AppCompatTextView).isSelected = true

        (cachedView(R.id.tv_local_btn)as androidx.appcompat.widget.AppCompatTextView).background = ContextCompat.getDrawable(
            this,
            R.drawable.bg_ranking_unselected
        )
        (cachedView(R.id.tv_local_btn)as androidx.appcompat.widget.AppCompatTextView).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.discover_share
            )
        )
        (cachedView(R.id.tv_local_btn)as androidx.appcompat.widget.AppCompatTextView).isSelected = false
    }

    private fun selectLocal() {
        tab = "LOCAL"
        (cachedView(R.id.tv_local_btn)as androidx.appcompat.widget.AppCompatTextView).background = ContextCompat.getDrawable(
            this,
            R.drawable.bg_ranking_selected
        )
        (cachedView(R.id.tv_local_btn)as androidx.appcompat.widget.AppCompatTextView).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.solid_black
            )
        )
        (cachedView(R.id.tv_local_btn)as androidx.appcompat.widget.AppCompatTextView).isSelected = true

        (cachedView(R.id.tv_global_btn)as androidx.appcompat.widget.AppCompatTextView).background = ContextCompat.getDrawable(
            this,
            R.drawable.bg_ranking_unselected
        )
        (cachedView(R.id.tv_global_btn)as androidx.appcompat.widget.AppCompatTextView).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.discover_share
            )
        )
        (cachedView(R.id.tv_global_btn)as androidx.appcompat.widget.AppCompatTextView).isSelected = false
    }

    private fun notifyCurrentFragment() {
        val fragment =
            pagerAdapter.getItem((cachedView(R.id.vp_ranking)as ViewPager).currentItem)
        if (fragment is FollowersRankingFragment) {
            fragment.refresh()
        } else if (fragment is GemsRankingFragment) {
            fragment.refreshGems()
        }
    }

    private fun setupTabs() {
        pagerAdapter.addFragment(
            GemsRankingFragment(),
            resources.getString(R.string.ranking_gems_label)
        )
        pagerAdapter.addFragment(
            FollowersRankingFragment(),
            resources.getString(R.string.ranking_followers_label)
        )

        (cachedView(R.id.vp_ranking)as ViewPager).adapter = pagerAdapter
        (cachedView(R.id.vp_ranking)as ViewPager).offscreenPageLimit = 2
        (cachedView(R.id.vp_ranking)as ViewPager).addOnPageChangeListener(pageListener)

        (cachedView(R.id.tl_ranking)as TabLayout).setupWithViewPager(cachedView(R.id.vp_ranking)as ViewPager)
    }

    public override fun attachBaseContext(context: Context?) {
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            val hook = loadHook()
            registerHook(hook, applicationContext)
        }
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()


    public override fun onPause() {
        val context = hostContext()
        if (context != null) {
            val hook = loadHook()
            callHook(hook, "value", arrayOf<Class<*>?>(Context::class.java), context)
        }
        super.onPause()
    }

    val viewCache = mutableMapOf<Int, View?>()


    fun cachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id)
        }
    }
}
