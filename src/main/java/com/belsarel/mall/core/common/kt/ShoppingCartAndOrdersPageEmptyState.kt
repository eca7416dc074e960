/*
 * Shows an empty-state icon, title, message and a shop-products link for one of the
 * ShopWithEmptyState screens. setScreenLocation stores the state, maps it to its screenLocation
 * key and looks up the prebuilt content in emptyStateDataMap. It then passes that content to
 * updateContentWith, which also reads the stored state to decide whether to hide the link or the
 * title. Clicks on the link go to a callback registered through onSetTvShopProductsClickListener.
 * The callback is read at click time, so it may be set before or after the screen location.
 */
package com.belsarel.mall.core.common.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belsarel.mall.R
import com.belsarel.mall.databinding.CustomViewShoppingCartOrdersEmptyBinding

class ShoppingCartAndOrdersPageEmptyState @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    private var shopWithEmptyState: ShopWithEmptyState? = null

    private val binding: CustomViewShoppingCartOrdersEmptyBinding

    /**
     * Built once from context strings at construction. FOOD_CART and SHIPMENT have an empty
     * message and DETAILS has an empty title.
     */
    private val emptyStateDataMap: Map<String, ShoppingCartAndOrdersPageEmptyStateData> = mapOf(
        ShopWithEmptyState.SHOPPING_CART.screenLocation to ShoppingCartAndOrdersPageEmptyStateData(
            R.drawable.commerce_and_shopping, context.getString(R.string.your_cart_is_empty),
            context.getString(R.string.all_the_items_you_add_in_your_cart_will_be_listed_here)
        ),
        ShopWithEmptyState.ORDERS.screenLocation to ShoppingCartAndOrdersPageEmptyStateData(
            R.drawable.ic_orders_empty, context.getString(R.string.you_have_no_orders_yet),
            context.getString(R.string.track_your_orders_and_view_detailed_information_about_your_orders_here)
        ),
        ShopWithEmptyState.FOOD_CART.screenLocation to ShoppingCartAndOrdersPageEmptyStateData(
            R.drawable.commerce_and_shopping, context.getString(R.string.lykamall_coming_soon_label), ""
        ),
        ShopWithEmptyState.SHIPMENT.screenLocation to ShoppingCartAndOrdersPageEmptyStateData(
            R.drawable.ic_orders_empty, context.getString(R.string.lykamall_no_shipment_to_track), ""
        ),
        ShopWithEmptyState.DETAILS.screenLocation to ShoppingCartAndOrdersPageEmptyStateData(
            R.drawable.ic_orders_empty, "", context.getString(R.string.lykamall_product_detail_unavailable)
        )
    )

    init {
        binding = CustomViewShoppingCartOrdersEmptyBinding.inflate(LayoutInflater.from(context), this)
        // Skipped in layout-editor preview, where isInEditMode is true.
        if (!isInEditMode) {
            binding.shopProductsTextView.setOnClickListener {
                onTvShopProductsClickListener?.invoke()
            }
        }
    }

    private var onTvShopProductsClickListener: (() -> Unit)? = null

    private fun setShopWithEmptyState(state: ShopWithEmptyState?) {
        shopWithEmptyState = state
        val shoppingCartAndOrdersPageEmptyStateData = emptyStateDataMap[
                when (shopWithEmptyState) {
                    ShopWithEmptyState.SHOPPING_CART -> ShopWithEmptyState.SHOPPING_CART.screenLocation
                    ShopWithEmptyState.FOOD_CART -> ShopWithEmptyState.FOOD_CART.screenLocation
                    ShopWithEmptyState.SHIPMENT -> ShopWithEmptyState.SHIPMENT.screenLocation
                    ShopWithEmptyState.DETAILS -> ShopWithEmptyState.DETAILS.screenLocation
                    else -> ShopWithEmptyState.ORDERS.screenLocation
                }
        ]
        // Every state has an entry, so the let only skips when the map and the when no longer
        // match.
        shoppingCartAndOrdersPageEmptyStateData?.let { updateContentWith(shoppingCartAndOrdersPageEmptyStateData) }
    }

    /**
     * Visibility depends on the stored shopWithEmptyState, not on data, so a direct call before
     * setScreenLocation shows both the link and the title.
     */
    fun updateContentWith(data: ShoppingCartAndOrdersPageEmptyStateData) {
        binding.emptyIconImageView.setImageResource(data.imageResourceId)
        binding.titleTextView.text = data.title
        binding.messageTextView.text = data.message
        // FOOD_CART and SHIPMENT hide the shop-products link; every other state, including null,
        // shows it.
        binding.shopProductsTextView.visibility =
            if (shopWithEmptyState == ShopWithEmptyState.FOOD_CART || shopWithEmptyState == ShopWithEmptyState.SHIPMENT) {
                GONE
            } else {
                VISIBLE
            }
        // DETAILS hides the title, whose text is empty for that state.
        binding.titleTextView.visibility = if (shopWithEmptyState != ShopWithEmptyState.DETAILS) VISIBLE else GONE
    }

    fun onSetTvShopProductsClickListener(onTvShopProductsClickListener: () -> Unit) {
        this.onTvShopProductsClickListener = onTvShopProductsClickListener
    }

    fun setScreenLocation(shopWithEmptyState: ShopWithEmptyState) = setShopWithEmptyState(shopWithEmptyState)
}
