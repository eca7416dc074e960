/*
 * A TabLayout that gives its first and last tabs a margin of half the screen width, so any tab can
 * scroll to the middle, and snaps to a tab when a drag ends. onLayout reapplies the margins after
 * each layout pass. onTouchEvent notes ACTION_MOVE, and on ACTION_UP calls centerSelectedTab,
 * which picks a tab and posts scrollTabToCenter on it. isAutoScrolling stops a second snap from
 * starting until scrollTabToCenter clears it. currentTab and onTabChanged report a new index only
 * when it differs from the last one.
 */
package sg.galreno.lib.streaming.customview.prelive

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayout

import core.ScreenInfo
import o.Tracer

import sg.galreno.lib.streaming.R

class CentralizedTabLayout : TabLayout {

    /**
     * -1 means no tab has been reported yet, so the first snap, even to index 0, fires
     * onTabChanged.
     */
    var currentTab: Int = -1
    var onTabChanged: ((Int) -> Unit)? = null

    private var isAutoScrolling: Boolean = false
    private var isMoving: Boolean = false
    var setMargin: Boolean = false

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(context, attrs)
        setup()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
        setup()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // This runs after super.onLayout, so the tab strip and its tabs already exist.
        setMarginFirstAndLastTabItem()
        Tracer.trace("setMarginFirstAndLastTabItem")
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                // Only a drag (a MOVE before the UP) snaps; a plain tap leaves isMoving false and
                // super handles the selection.
                if (isMoving && !isAutoScrolling) {
                    isAutoScrolling = true
                    centerSelectedTab()
                }
                // This is reset on every UP, so each gesture starts as a tap.
                isMoving = false
            }
            MotionEvent.ACTION_MOVE -> {
                isMoving = true
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun setup() {}
    private fun initAttrs(context: Context, attrs: AttributeSet) {}

    fun setMarginFirstAndLastTabItem() {
        // This expects the tab strip as the first child; it does nothing until a tab is added.
        val childLayout = getChildAt(0) as ViewGroup
        if (childLayout.childCount == 0) return

        val screenWidth = ScreenInfo.getScreenSize()
        // For example, a 1080 px screen gives 540 px on each edge.
        val margin = (screenWidth * 0.5).toInt()

        val firstTab = childLayout.getChildAt(0)
        (firstTab.layoutParams as LinearLayout.LayoutParams).apply {
            // Zero weight stops the strip from handing extra width to the edge tabs, so the margin
            // alone sets their offset.
            weight = 0.0f
            marginStart = margin
        }

        val lastTab = childLayout.getChildAt(childLayout.childCount - 1)
        (lastTab.layoutParams as LinearLayout.LayoutParams).apply {
            weight = 0.0f
            rightMargin = margin
        }

        requestLayout();
    }

    // Snaps to the first tab whose right edge lies past the middle of the visible area, or the last tab.
    private fun centerSelectedTab() {
        val rootView = (findViewById<TabLayout>(R.id.tabLayout)).getChildAt(0) as ViewGroup
        val totalItem = rootView.childCount
        val totalWidth = findViewById<TabLayout>(R.id.tabLayout).width.toDouble()

        var tab: View? = null
        var position: Int = this.currentTab
        for (index in 0 until totalItem) {
            tab = (findViewById<TabLayout>(R.id.tabLayout)).getChildAt(0)
            tab = (tab as ViewGroup).getChildAt(index)

            // This is the tab's right edge in visible coordinates: its x in the strip minus the
            // current scroll.
            val rightPoint = tab.x + tab.width - findViewById<TabLayout>(R.id.tabLayout).scrollX
            // For example, width 1000 with a tab at x 900, width 200 and scrollX 600 gives 500,
            // which is not past 500, so the loop moves on.
            if (rightPoint > totalWidth * 0.5) {
                position = index
                break
            } else if (index == totalItem - 1) {
                position = index
                break
            }
        }

        // tab is null only when the strip has no children, and then nothing scrolls.
        tab?.let {
            findViewById<TabLayout>(R.id.tabLayout).post {
                it.scrollTabToCenter(position, true)
            }
        }
    }

    fun View.scrollTabToCenter(position: Int, animated: Boolean = false) {
        val tabWidth = this.width.toDouble()
        val parentWidth = this@CentralizedTabLayout.findViewById<TabLayout>(R.id.tabLayout).width.toDouble()

        // This offset puts the tab's center at the parent's middle. For example, x 1040, width 200
        // and parent 1000 give 1040 + 100 - 500 = 640.
        val scrollRight: Double = this.x + tabWidth * 0.5 - (parentWidth * 0.5).toInt()
        if (animated) {
            this@CentralizedTabLayout.findViewById<TabLayout>(R.id.tabLayout)
                    .smoothScrollTo(scrollRight.toInt(), 0)
        }
        else {
            this@CentralizedTabLayout.findViewById<TabLayout>(R.id.tabLayout).scrollTo(scrollRight.toInt(), 0)
        }

        // The flag is cleared once the scroll starts, not when the animation ends, so a new drag
        // can snap again mid-animation.
        isAutoScrolling = false

        if(position != currentTab) {
            // The callback runs before currentTab is updated, so a listener reading currentTab
            // still sees the old index.
            onTabChanged?.invoke(position)
            currentTab = position
        }
    }
}
