/*
 * Shows a grocery banner in a list, and a tap on its image opens one of two screens depending on
 * the shared shopping cart. If the cart holds items, the tap goes straight to the grocery screen;
 * otherwise it opens city selection. bind ignores its model and only attaches the click listener.
 * OnItemClickListener ties view events to this holder type and the parent frame layout id.
 */
package com.belsarel.mall.ui.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.belsarel.mall.R
import com.belsarel.mall.data.local.GroceryOrderLocalDataManager
import com.belsarel.mall.repository.model.GroceryItemModel
import com.belsarel.mall.ui.grocery.GroceryActivity
import com.belsarel.mall.ui.grocery.GrocerySelectCityActivity
import com.belsarel.mall.util.GroceryShoppingCart
import o.BaseViewHolder
import o.ViewEventListener
import kotlin.reflect.KClass

class SmartGroceryItemBannerViewHolder(private val parentView: ViewGroup) : BaseViewHolder<GroceryItemModel>(
    LayoutInflater.from(parentView.context).inflate(R.layout.mall_home_grocery_banner_item, parentView, false)
), View.OnClickListener {

    interface OnItemClickListener: ViewEventListener {
        override val viewHolderType: KClass<out BaseViewHolder<*>>
            get() = SmartGroceryItemBannerViewHolder::class
        override val viewId: Int
            get() = R.id.groceryParentFrameLayout
    }

    private val groceryBannerImageView: ImageView = itemView.findViewById(R.id.groceryBannerImageView)

    override fun bind(item: GroceryItemModel) {
        groceryBannerImageView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            // Only taps on the banner image react; any other view passed in is ignored.
            if (it == groceryBannerImageView) {
                if(GroceryShoppingCart.cart.isNotEmpty()) {
                    GroceryActivity.openActivity(parentView.context)
                }
                else {
                    // The first flag is true only when both the stored city and the stored
                    // province are non-empty; a saved city with an empty province gives false.
                    GrocerySelectCityActivity.openActivity(parentView.context, GroceryOrderLocalDataManager.getGroceryCity().isNotEmpty() && GroceryOrderLocalDataManager.getGroceryProvince().isNotEmpty(), true)
                }
            }
        }
    }

}
