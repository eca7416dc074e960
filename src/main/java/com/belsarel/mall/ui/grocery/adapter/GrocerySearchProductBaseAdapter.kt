/*
 * Backs a ListView or GridView of grocery search results, drawing each product in a grid or list
 * layout with its name, price, image and flag, plus a cart control. The control is either a
 * circle, showing a cart icon or a quantity badge, or a minus/plus stepper. Taps read the quantity
 * from GroceryShoppingCart, change it through addItem, increaseQuantity, decreaseQuantity or
 * removeItem, and then call GroceryHomeFragment.updateTotalSummary. The stepper shows only for a
 * product with the `selected` flag and a cart count above zero, and setSelectedItem moves that
 * flag and redraws the list.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.ui.grocery.GroceryHomeFragment
import com.belsarel.mall.ui.grocery.GrocerySearchFragment
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import com.belsarel.mall.util.GroceryShoppingCart
import com.belsarel.mall.util.MallAnalyticsEvents
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal

class GrocerySearchProductBaseAdapter(
    private val onItemClickListener: SearchActionListener? = null
) : BaseAdapter() {
    /**
     * Set by the viewMode setter so that getView inflates new views instead of reusing convertView
     * rows built from the old layout. It is cleared only when the last position is bound, so every
     * row inflates fresh until then.
     */
    private var updateUi = false
    var viewMode: ViewMode = ViewMode.GRID
        set(value) {
            field = value
            updateUi = true
            notifyDataSetChanged()
        }
    /**
     * Replacing the list redraws it but leaves updateUi alone, so rows can still be recycled.
     */
    var productsList: List<GroceryProduct> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val layoutId = when (viewMode) {
            ViewMode.GRID -> R.layout.lykashop_grocery_item_search_result_grid
            else -> R.layout.lykashop_gorcery_item_search_result_list
        }

        // Example: after a mode switch with 10 products, positions 0 to 9 each inflate a new view
        // and position 9 clears the flag. With zero or one product the view is always inflated
        // fresh, and otherwise convertView is reused when present.
        val view = if (updateUi) {
            if(position==productsList.size-1)
                updateUi = false
            LayoutInflater.from(parent.context).inflate(layoutId, null)
        }
        else if(productsList.size>1) {
            if (convertView==null)LayoutInflater.from(parent.context).inflate(layoutId, null)
            else convertView
        }
        else {
            LayoutInflater.from(parent.context).inflate(layoutId, null)
        }


        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvRewardPoints = view.findViewById<TextView>(R.id.tv_rewardpoints)
        val ivImage = view.findViewById<ImageView>(R.id.iv_image)
        val cvProduct = view.findViewById<CardView>(R.id.cv_product)
        val flCartParent = view.findViewById<FrameLayout>(R.id.fl_circle_cart_parent)
        val llStepper = view.findViewById<LinearLayout>(R.id.stepper)
        val ivStepperMinus = view.findViewById<ImageView>(R.id.iv_stepper_minus)
        val ivStepperAdd = view.findViewById<ImageView>(R.id.iv_stepper_add)
        val ivCountryFlag= view.findViewById<ImageView>(R.id.countryFlagImageView)

        val product = productsList[position]
        ivCountryFlag.loadFlag()
        tvRewardPoints.text = product.productPrice.toTwoDecimal()
        tvName.text = product.productName
        // The safe call skips elevation when the inflated layout has no card with this id.
        cvProduct?.cardElevation=2f



        // Load product image
        ivImage.loadPhysicalImage(product.coverImageUrl)

        // show product count, add and remove button
        val groceryCartItem = GroceryCartItem(product)
        // A product that is in the cart but not selected still shows a badge with its count in the
        // circle, not the stepper.
        val count = GroceryShoppingCart.getItemQuantity(groceryCartItem, view.context)
        if (product.selected && count > 0 ) {
            flCartParent.visibility = GONE
            llStepper.visibility = VISIBLE
            updateItemCount(view, count)
        } else {
            llStepper.visibility = GONE
            flCartParent.visibility = VISIBLE
            if (count > 0)
                showQuantityCount(
                    view,
                    count
                )
            else showCartIcon(
                view
            )
        }

        // Tapping the circle selects this product and clears every other product's flag through
        // setSelectedItem, which also triggers a redraw, then swaps the circle for the stepper.
        flCartParent.setOnClickListener {
            GrocerySearchFragment.isCartStepperVisible = true
            setSelectedItem(product.id ?: "")
            val groceryCartItem = GroceryCartItem(product)
            val quantity = GroceryShoppingCart.getItemQuantity(groceryCartItem, view.context)
            // Already in the cart: the stepper only shows the current count; otherwise one unit
            // is added with the first SKU, or an empty SKU id when the product has none.
            if (quantity > 0) {
                updateItemCount(view, quantity)
            } else {
                updateItemCount(view, 1)
                val skuId = product.productSkus?.firstOrNull()?.skuId?:""
                val groceryCartItem = GroceryCartItem(product, quantity = 1, productSkuId = skuId)
                GroceryShoppingCart.addItem(groceryCartItem, 1)
                GroceryHomeFragment.updateTotalSummary()

            }
            flCartParent.visibility = GONE
            llStepper.visibility = VISIBLE
        }

        // At quantity 1 the item is removed and the row falls back to the cart icon. Above 1 it is
        // decremented, and at 0 the tap does nothing.
        ivStepperMinus.setOnClickListener {
            val groceryCartItem = GroceryCartItem(product)
            val quantity = GroceryShoppingCart.getItemQuantity(groceryCartItem, view.context)
            if (quantity == 1) {
                llStepper.visibility = GONE
                flCartParent.visibility = VISIBLE
                showCartIcon(view)
                GroceryShoppingCart.removeItem(GroceryCartItem(product))
                GroceryHomeFragment.updateTotalSummary()
            } else if (quantity > 1) {
                minusQuantity(view, quantity, product, view.context)
            }

        }
        ivStepperAdd.setOnClickListener {

            val groceryCartItem = GroceryCartItem(product)
            val quantity = GroceryShoppingCart.getItemQuantity(groceryCartItem, view.context)
            // The analytics event fires only when add is tapped at quantity 1 and reports quantity
            // 1; taps at any other count send no event.
            if (quantity == 1) {
                trackAddToCart(view.context, product, quantity)
            }
            addQuantity(view, quantity, product, view.context)

        }

        view.setOnClickListener {
            onItemClickListener?.onSearchItemSelected(product)
        }


        return view
    }

    /**
     * Does nothing for a null product; a missing category id is reported as 0.
     */
    private fun trackAddToCart(context: Context, product: GroceryProduct?, quantity: Int) {
        product?.let {
            MallAnalyticsEvents(context).trackAddToCart(
                distinctId = ShopModuleApp.getUserRealId(),
                mallModule = MallAnalyticsEvents.MallModule.GROCERY,
                productCategory = it.productCategory?.name,
                categoryId = it.productCategory?.id?.toInt() ?: 0,
                merchantId = it.sellerId,
                productId = it.id,
                skuId = it.productSkus?.firstOrNull()?.skuId,
                quantity =  quantity
            )
        }
    }

    /**
     * Displays the count read back from the cart after increaseQuantity, rather than quantity + 1,
     * so the row matches whatever the cart stored.
     */
    private fun addQuantity(
        view: View,
        quantity: Int,
        product: GroceryProduct,
        context: Context
    ) {
        val groceryCartItem = GroceryCartItem(product, quantity = quantity)
        GroceryShoppingCart.increaseQuantity(groceryCartItem)
        val itemCount = GroceryShoppingCart.getItemQuantity(groceryCartItem, context)
        updateItemCount(view, itemCount)
        GroceryHomeFragment.updateTotalSummary()
    }

    /**
     * Mirrors addQuantity and is reached only when the count is above 1, so the removal case is
     * handled by the caller.
     */
    private fun minusQuantity(
        view: View,
        quantity: Int,
        product: GroceryProduct,
        context: Context
    ) {
        val groceryCartItem = GroceryCartItem(product, quantity = quantity)
        GroceryShoppingCart.decreaseQuantity(groceryCartItem)
        val itemCount = GroceryShoppingCart.getItemQuantity(groceryCartItem, context)
        updateItemCount(view, itemCount)
        GroceryHomeFragment.updateTotalSummary()
    }


    /**
     * Writes both the badge and the stepper text so either control shows the same count when
     * visibility flips.
     */
    private fun updateItemCount(view: View, quantity: Int) {
        view.findViewById<TextView>(R.id.tv_cart_quantity).text = quantity.toString()
        view.findViewById<TextView>(R.id.tv_stepper_count).text = quantity.toString()
    }

    /**
     * Turns the circle into a green badge showing the count and hides the cart icon.
     */
    private fun showQuantityCount(view: View, quantity: Int) {
        view.findViewById<TextView>(R.id.tv_cart_quantity).visibility = VISIBLE
        view.findViewById<ImageView>(R.id.iv_cart).visibility = GONE
        view.findViewById<TextView>(R.id.tv_cart_quantity).text = quantity.toString()
        view.findViewById<FrameLayout>(R.id.fl_circle_cart_parent)
            .background = ContextCompat.getDrawable(view.context, R.drawable.bg_green_circle)
    }

    /**
     * Resets the circle to a white background with the cart icon and hides the count.
     */
    private fun showCartIcon(view: View) {
        view.findViewById<FrameLayout>(R.id.fl_circle_cart_parent)
            .background = ContextCompat.getDrawable(view.context, R.drawable.bg_white_circle)
        view.findViewById<TextView>(R.id.tv_cart_quantity).visibility = GONE
        view.findViewById<ImageView>(R.id.iv_cart).visibility = VISIBLE
    }

    /**
     * Returns the product category's parentId, so products in the same parent category share an
     * id; a product without a category gets 0.
     */
    override fun getItemId(position: Int): Long {
        return productsList[position].productCategory?.parentId ?: 0
    }

    override fun getItem(position: Int): Any {
        return productsList[position]
    }

    override fun getCount(): Int {
        return productsList.count()

    }

    /**
     * Clears every flag without calling notifyDataSetChanged, so the caller must refresh the list
     * for rows to redraw.
     */
    fun setAllUnselected() {
        for (product in productsList) {
            product.selected = false
        }
    }

    /**
     * Products whose id equals itemId become selected and all others are cleared, so after the
     * redraw only matching products can show the stepper.
     */
    fun setSelectedItem(itemId: String) {
        for (product in productsList) {
            if (itemId == product.id && !product.selected) {
                product.selected = true
            }
            if (itemId != product.id && product.selected) {
                product.selected = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Implemented by the host to react to a tap on a whole row; the cart controls have their own
     * listeners.
     */
    interface SearchActionListener {
        fun onSearchItemSelected(item: GroceryProduct)
    }
}
