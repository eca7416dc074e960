package common

import androidx.viewpager.widget.ViewPager

/**
 * Makes one pager follow another: while the source is dragged the target scrolls with it, and it
 * settles on the same page. The stream screens link their top and bottom pagers both ways.
 */
object ViewPagerSync {
    fun link(source: ViewPager, target: ViewPager) {
        source.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var scrollState = ViewPager.SCROLL_STATE_IDLE

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Only a scroll of the source itself moves the target, not one the target caused.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE || source.width == 0) return
                target.scrollTo(source.scrollX * target.width / source.width, 0)
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                if (state == ViewPager.SCROLL_STATE_IDLE && target.currentItem != source.currentItem) {
                    target.setCurrentItem(source.currentItem, false)
                }
            }
        })
    }
}
