/*
 * Feeds a ViewPager from fragments and titles registered in matching order through addFragment.
 * The two lists stay aligned because each call appends to both. Only the visible page is resumed.
 */
package com.belsarel.mall.ui.grocery.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

class GroceryPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    /**
     * Count comes from the titles, which always match the fragments in number.
     */
    override fun getCount(): Int = titleList.size

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    fun addFragment(fragment: Fragment, pageTitle: String) {
        this.fragmentList.add(fragment)
        this.titleList.add(pageTitle)
    }

    /**
     * Lowercases the title and then capitalizes its first letter, e.g. "FRESH FRUIT" becomes
     * "Fresh fruit".
     */
    override fun getPageTitle(position: Int): CharSequence? =
        titleList[position].toLowerCase().capitalize()
}
