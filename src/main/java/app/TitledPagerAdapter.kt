/*
 * A pager adapter backed by two parallel lists. addFragment appends a fragment and its title
 * together, so one index picks both. Only the current page is resumed, and the other pages stay at
 * most started.
 */
package app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TitledPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragmentList = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // This relies on titles staying the same length as fragmentList.
        return titles[position]
    }

    fun addFragment(fragment: Fragment, pageTitle: String) {
        fragmentList.add(fragment)
        titles.add(pageTitle)
    }
}
