/*
 * Supplies ViewPager pages from two parallel lists, fragments and titles, that only addFragment
 * fills. The page count comes from the title list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the visible page's fragment is resumed.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class LoadPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    override fun getCount(): Int = titleList.size

    override fun getItem(position: Int): Fragment = fragmentList[position]

    // Page titles are shown without their "TOPUP-" prefix
    override fun getPageTitle(position: Int): CharSequence =
        titleList[position].replace("TOPUP-", "")

    /**
     * Appending to both lists together keeps each fragment at the same index as its title.
     */
    fun addFragment(fragment: Fragment, pageTitle: String) {
        fragmentList.add(fragment)
        titleList.add(pageTitle)
    }

    /**
     * Each page takes 95% of the pager's width, so part of the next page shows at the edge.
     */
    override fun getPageWidth(position: Int) = 0.95f
}
