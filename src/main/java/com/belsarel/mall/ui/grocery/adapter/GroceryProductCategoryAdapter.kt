/*
 * Shows grocery products as rows that let the user put a product into the shared
 * GroceryShoppingCart and step its quantity up or down. Rows are appended through submit/addData,
 * and bind reads the product's current cart quantity to choose one of three looks: the stepper, a
 * green circle showing the count, or a white circle with the cart icon. The selected flag on each
 * GroceryProduct decides which row shows the stepper, and setSelectedItem rebinds every row when
 * it changes. Each cart change made here is followed by GroceryHomeFragment.updateTotalSummary(),
 * and a product with a null or empty id is drawn as a shimmer placeholder.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.ui.grocery.GroceryHomeFragment
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import com.belsarel.mall.util.GroceryShoppingCart
import com.belsarel.mall.util.MallAnalyticsEvents
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import de.hdodenhof.circleimageview.CircleImageView

/**
 * actionListener is optional; when it is null, row taps are ignored, while the cart buttons still
 * work.
 */
class GroceryProductCategoryAdapter(
    private val actionListener: CategoryProductAction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Selection state is not kept here but in each GroceryProduct's selected flag, so the same
     * objects passed to addData are mutated.
     */
    private var productCategories = mutableListOf<GroceryProduct>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductCategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykashop_grocery_item_product, parent, false)
        )
    }

    override fun getItemCount() = productCategories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds ProductCategoryViewHolder, so this check always passes
        // for holders created by this adapter.
        if (holder is ProductCategoryViewHolder) holder.bind(productCategories[position])
    }

    /**
     * Only clears the flags and does not notify, so visible rows keep their stepper until they are
     * rebound.
     */
    fun setAllUnselected() {
        productCategories.forEach {
            it.selected = false
        }
    }

    /**
     * Each product whose id matches is marked selected and every other one is cleared, so with
     * unique ids exactly one row is selected; the full refresh rebinds the previously selected
     * row, which then falls back to the count circle or the cart icon.
     */
    fun setSelectedItem(itemId: String) {
        productCategories.forEach {
            if (itemId == it.id && !it.selected) it.selected = true
            if (itemId != it.id && it.selected) it.selected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces: calling it twice with 5 items leaves 10 rows.
     */
    fun submit(newlist: List<GroceryProduct>) {
        addData(newlist)
    }

    fun addData(newData: List<GroceryProduct>) {
        // An empty list returns early, so no zero-length insert is reported.
        if (newData.isEmpty()) return

        // The start index is read before addAll: with 10 rows and 5 new items, positions 10 to 14
        // are reported as inserted.
        val insertAt = productCategories.size

        productCategories.addAll(newData)
        notifyItemRangeInserted(insertAt, newData.size)
    }

    inner class ProductCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val ivRedeemable: ImageView = itemView.findViewById(R.id.iv_redeemable)
        val sfContainer: ShimmerFrameLayout = itemView.findViewById(R.id.sf_container)
        val tvProductName: TextView = itemView.findViewById(R.id.tv_name)
        val tvRewardPoints: TextView = itemView.findViewById(R.id.tv_rewardpoints)

        val tvCartQuantity = itemView.findViewById<TextView>(R.id.tv_cart_quantity)
        val ivCart: ImageView = itemView.findViewById(R.id.iv_cart)

        val llStepper: LinearLayout = itemView.findViewById(R.id.stepper)
        val flCartParent: FrameLayout = itemView.findViewById(R.id.fl_circle_cart_parent)
        val ivMinus: ImageView = itemView.findViewById(R.id.iv_stepper_minus)
        val ivAdd: ImageView = itemView.findViewById(R.id.iv_stepper_add)
        val tvStepperCount: TextView = itemView.findViewById(R.id.tv_stepper_count)
        val gemCountryFlag: ImageView = itemView.findViewById<CircleImageView>(R.id.countryFlagImageView)


        /**
         * Returns null when product is null, otherwise the result of the let block. The click
         * listener is set first, so even a null product reports a tap, with an empty
         * GroceryProduct() in its place.
         */
        fun bind(product: GroceryProduct?): Unit? {
            itemView.setOnClickListener {
                actionListener?.onProductSelected(
                    adapterPosition, product ?: GroceryProduct()
                )
            }
            gemCountryFlag.loadFlag()
            return product?.let { p ->
                if (p.id != null && p.id!!.isNotEmpty()) {
                    sfContainer.hideShimmer()
                    tvProductName.text = p.productName
                    tvRewardPoints.text = p.productPrice.toTwoDecimal()
                    ivRedeemable.loadPhysicalImage(p.coverImageUrl)

                    val cartItem =
                        GroceryCartItem(product = p)
                    val itemQuantity = GroceryShoppingCart.getItemQuantity(cartItem, itemView.context)
                    // Examples: selected with quantity 3 shows the stepper at 3; not selected with
                    // quantity 3 shows the green circle with 3; quantity 0 shows the white cart
                    // icon whatever the selection.
                    flCartParent.visibility = if (p.selected && itemQuantity > 0) GONE else VISIBLE
                    llStepper.visibility = if (p.selected && itemQuantity > 0) VISIBLE else GONE

                    if (p.selected && itemQuantity > 0) {
                        //will update the count when item is added from cart
                        updateItemCount(itemQuantity)
                    } else if (itemQuantity > 0) {
                        //will restore the quantity view
                        showQuantityCount(itemQuantity)
                    } else {
                        showCartIcon()
                    }

                    flCartParent.setOnClickListener {
                        // Products priced below 1.0 cannot be added: a tap on a 0.99 item does
                        // nothing, not even select the row.
                        if (p.productPrice < 1.0) return@setOnClickListener
                        // Selecting this row triggers a full rebind, so any other row's open
                        // stepper collapses.
                        setSelectedItem(p.id)
                        val cartItem =
                            GroceryCartItem(product = p)
                        val quantity = GroceryShoppingCart.getItemQuantity(cartItem, itemView.context)
                        // Already in the cart: the tap only reopens the stepper; nothing is added
                        // again. At zero it sets the count to 1 and calls addItem with quantity 1.
                        if (quantity > 0) {
                            updateItemCount(quantity)
                        } else {
                            updateItemCount(1)

                            trackAddToCart(p, 1)

                            // Uses the product's first SKU, or an empty id when it has none.
                            val firstSkuId = p.productSkus?.firstOrNull()?.skuId ?: ""
                            val itemToCart = GroceryCartItem(
                                product = p,
                                quantity = 1,
                                productSkuId = firstSkuId,
                            )
                            GroceryShoppingCart.addItem(itemToCart, 1)
                            GroceryHomeFragment.updateTotalSummary()
                        }

                        // Both branches end with the stepper shown and the fragment-wide
                        // isCartStepperVisible flag set.
                        flCartParent.visibility = GONE
                        llStepper.visibility = VISIBLE
                        GroceryHomeFragment.isCartStepperVisible = true
                    }

                    ivMinus.setOnClickListener {
                        val cartItem =
                            GroceryCartItem(product = p)
                        val quantity = GroceryShoppingCart.getItemQuantity(cartItem, itemView.context)
                        // At quantity 1 the minus removes the item from the cart and turns the row
                        // back into the cart icon; above 1 it decrements; at 0 it does nothing.
                        if (quantity == 1) {
                            llStepper.visibility = GONE
                            flCartParent.visibility = VISIBLE
                            showCartIcon()

                            GroceryShoppingCart.removeItem(GroceryCartItem(p))
                            GroceryHomeFragment.updateTotalSummary()
                        } else if (quantity > 1) {
                            minusQuantity(quantity, p)
                        }
                    }

                    ivAdd.setOnClickListener {
                        val cartItem =
                            GroceryCartItem(product = p)
                        // The current cart quantity is read fresh on every tap rather than taken
                        // from the bound value, which may be stale.
                        addQuantity(GroceryShoppingCart.getItemQuantity(cartItem, itemView.context), p)
                    }

                } else {
                    sfContainer.showShimmer(true)
                }
            }
        }

        /**
         * Sends the add-to-cart analytics event for the first SKU; a missing category id is sent
         * as 0.
         */
        private fun trackAddToCart(product: GroceryProduct?, quantity: Int) {
            product?.let {
                MallAnalyticsEvents(itemView.context).trackAddToCart(
                    distinctId = ShopModuleApp.getUserRealId(),
                    mallModule = MallAnalyticsEvents.MallModule.GROCERY,
                    productCategory = product.productCategory?.name,
                    categoryId = product.productCategory?.id?.toInt() ?: 0,
                    merchantId = product.sellerId,
                    productId = product.id,
                    skuId = product.productSkus?.firstOrNull()?.skuId,
                    quantity = quantity
                )
            }
        }

        /**
         * The count shown is read back from the cart after the increase, not computed as quantity
         * + 1, so the label follows whatever the cart holds.
         */
        private fun addQuantity(quantity: Int, item: GroceryProduct) {
            val initCartItem =
                GroceryCartItem(product = item, quantity = quantity)
            GroceryShoppingCart.increaseQuantity(initCartItem)
            val plusUpdatedCount = GroceryShoppingCart.getItemQuantity(initCartItem, itemView.context)
            updateItemCount(plusUpdatedCount)
            GroceryHomeFragment.updateTotalSummary()
        }

        /**
         * Same read-back as addQuantity: e.g. the cart at 3 shows whatever it holds after
         * decreaseQuantity, normally 2.
         */
        private fun minusQuantity(quantity: Int, item: GroceryProduct) {
            val initCartItem =
                GroceryCartItem(product = item, quantity = quantity)
            GroceryShoppingCart.decreaseQuantity(initCartItem)
            val minusUpdatedCount = GroceryShoppingCart.getItemQuantity(initCartItem, itemView.context)
            updateItemCount(minusUpdatedCount)
            GroceryHomeFragment.updateTotalSummary()
        }

        /**
         * Writes both the circle label and the stepper label so that either view shows the same
         * count when it is made visible.
         */
        private fun updateItemCount(it: Int) {
            tvCartQuantity.text = it.toString()
            tvStepperCount.text = it.toString()
        }

        private fun showQuantityCount(quantity: Int) {
            tvCartQuantity.visibility = VISIBLE
            ivCart.visibility = GONE
            tvCartQuantity.text = quantity.toString()
            // Looks up the same view as flCartParent again and gives it the green background used
            // for in-cart items.
            itemView.findViewById<FrameLayout>(R.id.fl_circle_cart_parent).background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_green_circle)
        }

        /**
         * Resets the circle to white with the cart icon; showQuantityCount is its counterpart for
         * quantities above zero.
         */
        private fun showCartIcon() {
            flCartParent.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_white_circle)
            tvCartQuantity.visibility = GONE
            ivCart.visibility = VISIBLE
        }

    }

    /**
     * Implemented by the adapter's owner to handle a row tap; receives the adapter position and
     * the bound product.
     */
    interface CategoryProductAction {
        fun onProductSelected(position: Int, item: GroceryProduct)
    }
}
