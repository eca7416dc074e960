/*
 * Backs a state-saving pager that resumes only the visible page, using two parallel lists of
 * fragments and titles so that one position indexes both.
 */
package app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

internal class TabsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()
    val pageTitles = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pageTitles[position]
    }

    /**
     * Appends to both lists together, which keeps a fragment and its title at the same index;
     * positions past either list throw in getItem or getPageTitle.
     */
    fun addFragment(fragment: Fragment, pageTitle: String) {
        fragments.add(fragment)
        pageTitles.add(pageTitle)
    }
}
