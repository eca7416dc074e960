/*
 * Supplies the FragmentManager with grocery and search-history fragments by matching the requested
 * class name and calling that fragment's no-argument constructor directly. Any name not listed
 * falls through to FragmentFactory's default instantiation, which loads the class with the given
 * ClassLoader and calls its public no-argument constructor by reflection. The factory is used only
 * after it is set on a FragmentManager, which then calls instantiate whenever it creates or
 * recreates a fragment.
 */
package com.belsarel.mall.ui.grocery.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.belsarel.mall.ui.grocery.GroceryAisleSeeMoreCategoryFragment
import com.belsarel.mall.ui.grocery.GroceryCheckOutFragment
import com.belsarel.mall.ui.grocery.GroceryHomeFragment
import com.belsarel.mall.ui.grocery.GroceryProductDetailsFragment
import com.belsarel.mall.ui.grocery.GrocerySearchFragment
import com.belsarel.mall.ui.grocery.GroceryShoppingCartFragment
import com.belsarel.mall.ui.grocery.GrocerySubCategoryDynamicFragment
import com.belsarel.mall.ui.grocery.GrocerySubCategoryFragment
import com.belsarel.mall.ui.search.SearchHistoryFragment

class GroceryFragmentFactory : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {

        // Names are compared as fully qualified Java class names, so each fragment built here
        // needs its own branch.
        return when(className){
            GroceryHomeFragment::class.java.name -> GroceryHomeFragment()
            GrocerySubCategoryFragment::class.java.name -> GrocerySubCategoryFragment()
            GrocerySubCategoryDynamicFragment::class.java.name -> GrocerySubCategoryDynamicFragment()
            GroceryShoppingCartFragment::class.java.name -> GroceryShoppingCartFragment()
            GroceryCheckOutFragment::class.java.name -> GroceryCheckOutFragment()
            SearchHistoryFragment::class.java.name -> SearchHistoryFragment()
            GroceryProductDetailsFragment::class.java.name -> GroceryProductDetailsFragment()
            GroceryAisleSeeMoreCategoryFragment::class.java.name -> GroceryAisleSeeMoreCategoryFragment()
            GrocerySearchFragment::class.java.name -> GrocerySearchFragment()
           else -> super.instantiate(classLoader, className)
        }
    }
}
