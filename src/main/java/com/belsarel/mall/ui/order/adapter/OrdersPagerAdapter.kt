package com.belsarel.mall.ui.order.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

/** The pages of the orders and cart screens, in the order they are added, with their tab titles. */
class OrdersPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragmentList = ArrayList<Fragment>()
    val titleList = ArrayList<String>()

    override fun getCount(): Int = titleList.size

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    fun addFragment(fragment: Fragment, pageTitle: String) {
        this.fragmentList.add(fragment)
        this.titleList.add(pageTitle)
    }

    override fun getPageTitle(position: Int): CharSequence? = titleList[position]
}
