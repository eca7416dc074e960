package com.belsarel.mall.ui.food

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belsarel.mall.core.common.kt.ShopWithEmptyState
import com.belsarel.mall.databinding.FragmentFoodShoppingCartBinding

/**
 * The food tab of the cart. Food is not sold in the shop yet, so the cart is always empty: it shows
 * the food cart's empty state and hides the summary.
 */
class FoodCartFragment : Fragment() {

    private var binding: FragmentFoodShoppingCartBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFoodShoppingCartBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            vOrdersEmptyState.setScreenLocation(ShopWithEmptyState.FOOD_CART)
            vOrdersEmptyState.visibility = View.VISIBLE
            rvCartItems.visibility = View.GONE
            summaryContainer.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
