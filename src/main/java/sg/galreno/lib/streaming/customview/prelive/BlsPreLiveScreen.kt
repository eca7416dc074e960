/*
 * A pre-live screen that lets the user swipe between streaming-mode pages and reports their
 * actions to one listener. On construction it inflates its layout, may hide the tabs, wires a
 * ViewPager2 to a PreLiveAdapter, then links the tabs to the pager. Button events from the pages
 * go through an anonymous Callback that forwards them to the listener set by setCallback. The
 * pager's scroll callback, not the adapter, decides which mode the listener hears. Setters such as
 * setResolution delegate to the adapter, which exists once construction ends.
 */
package sg.galreno.lib.streaming.customview.prelive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import common.PreLiveAdapter
import common.StreamingConfig
import common.StreamingMode
import o.setEnabled
import sg.galreno.lib.core.model.Resolution
import sg.galreno.lib.streaming.R

/**
 * Pre-live screen with a ViewPager2 and tabs to swipe between the streaming modes
 * defined in [StreamingMode], such as Advanced and Simple.
 *
 * See also:
 * - [PreLiveAdapter] for the adapter used
 * - [StreamingMode] for the enum-based mode definitions
 */
class BlsPreLiveScreen : FrameLayout {

    /**
     * Lazy, but the initialTabIndex initializer reads it, so it is resolved during construction.
     */
    private val config: StreamingConfig by lazy { StreamingConfig.getInstance() }
    lateinit var adapter: PreLiveAdapter
    /**
     * Null until setCallback runs, so events raised during construction, such as the initial page
     * jump, reach no listener.
     */
    private var callback: Callback? = null

    // Index of the tab selected on start
    private val initialTabIndex: Int = if (config.isEnabled()) 1 else 0

    /**
     * Every constructor calls initView. The ones with attributes call setAttributes first, which
     * reads nothing.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setAttributes(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setAttributes(context, attrs)
        initView()
    }

    /**
     * Order matters: findViewById only works after inflate, and TabLayoutMediator.attach throws if
     * the ViewPager2 has no adapter, so setupPager must run before setupTabs.
     */
    private fun initView() {
        inflate(context, R.layout.bls_layout_streaming_prelive, this)
        hideTabsIfDisabled()
        setupPager()
        setupTabs()
    }

    private fun hideTabsIfDisabled() {
        // When the config is disabled, the tab row and its centre dot are removed from layout.
        if (!StreamingConfig.getInstance().isEnabled()) {
            findViewById<CentralizedTabLayout>(R.id.tabLayout).visibility = GONE
            findViewById<View>(R.id.viewCenterDot).visibility = GONE
        }
    }

    private fun setupPager() {
        // The wrapper forwards every page event to the current listener except onModeChanged,
        // which it ignores. The mode is reported only from pager scrolling.
        adapter = PreLiveAdapter(object : Callback {
            override fun onBeautyToggle() {
                callback?.onBeautyToggle()
            }

            override fun onModeChanged(mode: StreamingMode) {
            }

            override fun onGoLive(title: String, password: String, isUpcoming: Boolean, isFacebook: Boolean) {
                callback?.onGoLive(title, password, isUpcoming, isFacebook)
            }

            override fun onGoLiveWithOptions(title: String, password: String, isUpcoming: Boolean, isFacebook: Boolean, isEnable2KResolutionWeb: Boolean) {
                callback?.onGoLiveWithOptions(title, password, isUpcoming, isFacebook, isEnable2KResolutionWeb)
            }

            override fun onCameraSwitch() {
                callback?.onCameraSwitch()
            }

            override fun onResolutionClick() {
                callback?.onResolutionClick()
            }
        })
        findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager2>(R.id.viewPager).orientation = ViewPager2.ORIENTATION_HORIZONTAL

        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // While a swipe is in progress (nonzero offset), the mode is always reported
                    // as SIMPLE. Once the pager settles, the page position maps through
                    // fromPosition, falling back to SIMPLE. For example, resting on page 0 with
                    // offset 0f reports fromPosition(0, SIMPLE).
                    if (positionOffset != 0f) {
                        callback?.onModeChanged(StreamingMode.SIMPLE)
                    } else {
                        callback?.onModeChanged(StreamingMode.fromPosition(position, StreamingMode.SIMPLE))
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            }
        )
        // Starts on page 1, the tab labelled Simple, without animation, whatever initialTabIndex
        // is.
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
    }

    private fun setupTabs() {
        // Picking a tab smooth-scrolls the pager to that index.
        findViewById<CentralizedTabLayout>(R.id.tabLayout).setOnTabChanged {
            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(it)
        }

        // With autoRefresh set to false, tabs are not rebuilt when the adapter's data changes.
        // Positions 0 and 1 get the Advance and Simple labels, and any other position gets empty
        // text.
        val mediator = TabLayoutMediator(
            findViewById<CentralizedTabLayout>(R.id.tabLayout),
            findViewById<ViewPager2>(R.id.viewPager),
            false
        ) { tab, position ->
            when (position) {
                0 -> tab.text = context.getString(R.string.bls_streaming_mode_advance)
                1 -> tab.text = context.getString(R.string.bls_streaming_mode_simple)
                else -> tab.text = ""
            }
        }
        mediator.attach()

        findViewById<CentralizedTabLayout>(R.id.tabLayout).setMarginFirstAndLastTabItem()
        // This must follow attach, because tab views exist only after the mediator has populated
        // them.
        styleTabs()
        // Deferred until after layout, so the tab views have measured sizes when they are centred.
        post {
            val tabStrip = findViewById<CentralizedTabLayout>(R.id.tabLayout)
                .getChildAt(0) as ViewGroup
            val simpleTab = tabStrip.getChildAt(initialTabIndex)
            findViewById<CentralizedTabLayout>(R.id.tabLayout).centerTab(
                simpleTab,
                initialTabIndex
            )
        }
    }

    private fun styleTabs() {
        val tabStrip = findViewById<CentralizedTabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
        // Each tab gets a freshly inflated custom-font view. It is not attached to the strip
        // directly; setCustomView places it inside the tab.
        tabStrip.children.forEachIndexed { index, _ ->
            val tab = LayoutInflater.from(context)
                .inflate(R.layout.tab_text_custom_font, tabStrip, false)
            findViewById<CentralizedTabLayout>(R.id.tabLayout).getTabAt(index)?.setCustomView(tab)
        }
    }

    fun setResolution(resolution: Resolution) {
        adapter.setResolution(resolution)
    }

    fun setControlsEnabled(enable: Boolean) {
        adapter.setEnabled(enable)
    }

    private fun setAttributes(context: Context, attrs: AttributeSet) {
        // No custom attributes are read
    }

    /**
     * Replaces any earlier listener. Only one is held.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setBeautyEnabled(enable: Boolean) {
        adapter.setBeautyCam(enable)
    }

    /**
     * The pre-live screen's listener: its pages' buttons (beauty, camera, resolution, go live) and
     * the mode its pager settles on.
     */
    interface Callback {
        fun onBeautyToggle()
        /**
         * Called repeatedly during swipes, including SIMPLE mid-swipe, so the same mode can arrive
         * many times.
         */
        fun onModeChanged(mode: StreamingMode)
        fun onGoLive(title: String, password: String, isUpcoming: Boolean, isFacebook: Boolean)
        fun onGoLiveWithOptions(title: String, password: String, isUpcoming: Boolean, isFacebook: Boolean, isEnable2KResolutionWeb: Boolean)
        fun onCameraSwitch()
        fun onResolutionClick()
    }
}
