/*
 * Wraps one fragment as a function that returns that same fragment.
 */
package com.belsarel.mall.ui.shop

import androidx.fragment.app.Fragment

class ShopFragmentFragmentProvider7(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
