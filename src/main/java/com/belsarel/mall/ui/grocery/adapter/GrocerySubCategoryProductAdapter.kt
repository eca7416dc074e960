/*
 * Feeds a RecyclerView with grocery products, default-constructed placeholder products shown while
 * shimmering, and a single null entry that renders as a load-more row. Callers append pages
 * through addProduct, wrap a fetch with addLoadingView and removeLoadingView, and reset with
 * clearData; the row type comes only from whether an entry is null. Each bound product row reads
 * its quantity from GroceryShoppingCart and switches between a cart circle and a stepper. Taps on
 * those controls change the cart and then call GroceryHomeFragment.updateTotalSummary. The
 * selected flag on products decides which in-cart row shows its stepper.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import kotlinx.android.synthetic.main.lykamall_grocery_category_product_item.view.*

class GrocerySubCategoryProductAdapter(private val actionListener: ActionListener? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   companion object {
      const val VIEW_TYPE_LOADING = 0
      const val VIEW_TYPE_PRODUCT = 1
      /**
       * Number of blank products appended by showShimmeringDataIndicator.
       */
      private const val MAX_PLACEHOLDER = 10
   }

   // Index of the null loading entry, or -1 when there is none; isLoading also treats an index at
   // or past the list end as not loading, as after clearData.
   private var loadingPosition: Int = -1
   // Null entries mark the loading row, and non-null ones are real or placeholder products.
   private val productList: MutableList<GroceryProduct?> = ArrayList()


   // Placeholders are appended after existing entries and stay until clearData empties the list.
   fun showShimmeringDataIndicator() {
      addData(newData = placeholderData())
   }

   // Bind treats each placeholder's null or empty id as "not loaded", so its shimmer keeps running
   // and it gets no click handling.
   private fun placeholderData(): List<GroceryProduct> {
      return mutableListOf<GroceryProduct>().also { initialList ->
         repeat(MAX_PLACEHOLDER) {
            initialList.add(GroceryProduct())
         }
      }
   }

   fun clearData() {
      productList.clear()
      notifyDataSetChanged()
   }

   fun addProduct(newData: List<GroceryProduct>) {
      addData(newData = newData)
   }

   // Empty input returns without notifying; otherwise the range starts at the old size, e.g. 10
   // existing items plus 5 new ones notifies start 10, count 5.
   private fun addData(newData: List<GroceryProduct>) {
      if (newData.isNullOrEmpty()) {
         return
      }
      val startingPosition = productList.size
      productList.addAll(newData)
      notifyItemRangeInserted(startingPosition, newData.size)
   }

   // Products added while this row exists land after it, since addData always appends to the end.
   fun addLoadingView() {
      //start loading
      if (!isLoading()) {
         productList.add(null)
         loadingPosition = productList.size - 1
         notifyItemInserted(loadingPosition)
      }
   }

   fun isLoading() = loadingPosition != -1 && loadingPosition < productList.size

   // The entry is removed only if the stored index still holds null; the index is reset either
   // way.
   fun removeLoadingView() {
      //remove loading item
      if (isLoading()) {
         if (productList[loadingPosition] == null) {
            productList.removeAt(loadingPosition)
            notifyItemRemoved(loadingPosition)
         }
         loadingPosition = -1
      }
   }

   override fun getItemViewType(position: Int) = if (productList[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_PRODUCT

   override fun getItemCount() = productList.size

   fun getItem(position: Int): GroceryProduct? {
      return productList[position]
   }

   // Any type other than VIEW_TYPE_PRODUCT gets the load-more layout.
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return when (viewType) {
         VIEW_TYPE_PRODUCT -> {
            val view = LayoutInflater.from(parent.context)
               .inflate(R.layout.lykamall_grocery_category_product_item, parent, false)
            SubCategoryProductViewHolder(view)
         }
         else -> {
            LoadingViewHolder(
               LayoutInflater.from(parent.context).inflate(
                  R.layout.load_more_view,
                  parent,
                  false
               )
            )
         }
      }
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      //returns null if it's loading view
      val data = getItem(position)
      // Loading rows have nothing to bind.
      if (holder is SubCategoryProductViewHolder && data != null) {
         holder.bind(item = data)
      }
   }

   // Flags change without a notify, so visible rows keep their look until they are rebound.
   fun setAllUnselected() {
      productList.forEach {
         it?.selected = false
      }
   }
   // Marks products whose id matches and clears every other one, then redraws all rows so only the
   // matching in-cart row shows its stepper.
   fun setSelectedItem(itemId: String) {
      productList.forEach {
         if (itemId == it?.id && it != null && !it.selected) {
            it.selected = true
         }
         if (itemId != it?.id && it != null && it.selected) {
            it.selected = false
         }
      }
      notifyDataSetChanged()
   }

   interface ActionListener {
      /**
       * Triggers when product is clicked.
       *
       * @param position Position of the item in item list.
       * @param item item at a [position].
       */
      fun onItemSelected(position: Int, item: GroceryProduct)
   }

   inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

   inner class SubCategoryProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      private val sfShimmer: ShimmerFrameLayout = itemView.findViewById(R.id.sf_container)

      /**
       * Visibility and listeners are reset on every bind because holders are recycled between
       * products.
       */
      fun bind(item: GroceryProduct) {
         itemView.priceFlagImageView.loadFlag()

         itemView.setOnClickListener {
            if (!item.id.isNullOrEmpty()) {
               actionListener?.onItemSelected(adapterPosition, item)
            }
         }

         //default state
         itemView.stepper.visibility = View.GONE
         itemView.fl_circle_cart_parent.visibility = View.VISIBLE

         // Placeholders with no id skip this block and keep shimmering.
         if (!item.id.isNullOrEmpty()) {
            itemView.ll_product_price_parent.visibility = View.VISIBLE
            sfShimmer.hideShimmer()

            itemView.iv_redeemable.loadPhysicalImage(item.coverImageUrl)
            itemView.tv_name.text = item.productName
            itemView.tv_rewardpoints.text = item.productPrice.toTwoDecimal()

            // The cart is the source of the count; the product itself holds no quantity.
            val quantity = GroceryShoppingCart.getItemQuantity(cartItem = GroceryCartItem(product = item), context = itemView.context)
            // The stepper appears only for the selected product already in the cart; other rows
            // show the circle, with a quantity badge if in the cart or a cart icon if not.
            if (item.selected && quantity > 0) {
               itemView.fl_circle_cart_parent.visibility = View.GONE
               itemView.stepper.visibility = View.VISIBLE
               updateItemCount(quantity)
            } else {
               itemView.stepper.visibility = View.GONE
               itemView.fl_circle_cart_parent.visibility = View.VISIBLE
               if (quantity > 0) {
                  showQuantityCount(quantity)
               } else {
                  showCartIcon()
               }
            }

            itemView.fl_circle_cart_parent.setOnClickListener {
               // Products priced below 1.0 cannot be added from the circle.
               if (item.productPrice < 1.0) {
                  return@setOnClickListener
               }
               // This redraws every row, so the previously selected row falls back to its circle.
               setSelectedItem(itemId = item.id)
               val quantity = GroceryShoppingCart.getItemQuantity(cartItem = GroceryCartItem(product = item), context = itemView.context)
               if (quantity > 0) {
                  updateItemCount(quantity = quantity)
               } else {
                  // On a first add the count shows 1 and the cart gets the first SKU's id, or an
                  // empty id when there are no SKUs.
                  updateItemCount(quantity = 1)

                  val skuId = item.productSkus?.firstOrNull()?.skuId.orEmpty()
                  GroceryShoppingCart.addItem(
                     cartItem = GroceryCartItem(product = item, quantity = 1, productSkuId = skuId),
                     qty = 1
                  )
                  GroceryHomeFragment.updateTotalSummary()
               }
               itemView.fl_circle_cart_parent.visibility = View.GONE
               itemView.stepper.visibility = View.VISIBLE
            }
            itemView.iv_stepper_minus.setOnClickListener {
               val quantity = GroceryShoppingCart.getItemQuantity(cartItem = GroceryCartItem(product = item), context = itemView.context)
               // At quantity 1 the item is removed and the row returns to the cart icon; zero or
               // less does nothing.
               if (quantity == 1) {
                  itemView.stepper.visibility = View.GONE
                  itemView.fl_circle_cart_parent.visibility = View.VISIBLE
                  showCartIcon()

                  GroceryShoppingCart.removeItem(cartItem = GroceryCartItem(product = item))
                  GroceryHomeFragment.updateTotalSummary()
               } else if (quantity > 1) {
                  minusQuantity(quantity = quantity, item = item)
               }
            }

            itemView.iv_stepper_add.setOnClickListener {
               val quantity = GroceryShoppingCart.getItemQuantity(cartItem = GroceryCartItem(product = item), context = itemView.context)
               // Analytics fire only when the add button is pressed at quantity 1, and always
               // report quantity 1.
               if (quantity == 1) {
                  trackAddToCart(item, 1)
               }
               addQuantity(quantity = quantity, item = item)
            }
         }
      }
      /**
       * The category id is parsed with toInt and falls back to 0 when the category or its id is
       * missing.
       */
      private fun trackAddToCart(product: GroceryProduct?, quantity: Int) {
         product?.let { product ->
            val analytics = MallAnalyticsEvents(itemView.context)

            analytics.trackAddToCart(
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
       * The shown count is read back from the cart after the increase rather than computed as
       * quantity + 1.
       */
      private fun addQuantity(quantity: Int, item: GroceryProduct) {
         val cart = GroceryCartItem(product = item, quantity = quantity)
         GroceryShoppingCart.increaseQuantity(cart)
         updateItemCount(GroceryShoppingCart.getItemQuantity(cartItem = cart, context = itemView.context))
         GroceryHomeFragment.updateTotalSummary()
      }
      /**
       * The shown count is read back from the cart after the decrease, mirroring addQuantity.
       */
      private fun minusQuantity(quantity: Int, item: GroceryProduct) {
         val cart = GroceryCartItem(product = item, quantity = quantity)
         GroceryShoppingCart.decreaseQuantity(cart)
         updateItemCount(GroceryShoppingCart.getItemQuantity(cartItem = cart, context = itemView.context))
         GroceryHomeFragment.updateTotalSummary()
      }

      /**
       * Both the badge and the stepper text are set so either control shows the same count when
       * toggled.
       */
      private fun updateItemCount(quantity: Int) {
         itemView.tv_cart_quantity.text = "$quantity"
         itemView.tv_stepper_count.text = "$quantity"
      }
      /**
       * In-cart rows that are not selected show their count on a green circle instead of the icon.
       */
      private fun showQuantityCount(quantity: Int) {
         itemView.tv_cart_quantity.visibility = View.VISIBLE
         itemView.iv_cart.visibility = View.GONE
         itemView.tv_cart_quantity.text = "$quantity"
         itemView.fl_circle_cart_parent.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_green_circle)
      }

      /**
       * Resets the circle to its empty-cart look: white background with the cart icon.
       */
      private fun showCartIcon() {
         itemView.fl_circle_cart_parent.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_white_circle)
         itemView.tv_cart_quantity.visibility = View.GONE
         itemView.iv_cart.visibility = View.VISIBLE
      }
   }
}
