/*
 * Pages one stream viewer fragment per LivePostDetails entry in a ViewPager2. It also looks up an
 * already created fragment by position.
 */
package o

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.live.ui.viewer.StreamViewerFragment

class StreamViewerFragmentAdapter(
    private val activity: StreamViewerActivity,
    private val streams: List<LivePostDetails>,
    private val viewPager: ViewPager2
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = streams.size

    override fun createFragment(position: Int): Fragment {
        return StreamViewerFragment.newInstance(
            streams[position],
            viewPager
        )
    }

    /**
     * FragmentStateAdapter tags fragments "f" plus the item id, and the default item id is the
     * position. Returns null if that page has not been created or is not a StreamViewerFragment.
     */
    fun fragmentAt(position: Int): StreamViewerFragment? {
        val tag = "f$position"
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
        return fragment as? StreamViewerFragment
    }
}
