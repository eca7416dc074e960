/*
 * Displays a fixed list of ordered grocery products as RecyclerView rows, in one of two layouts
 * chosen by fromOrderDetail. Each row is inflated in onCreateViewHolder and filled by the holder's
 * bind from the product at its position. In the non-detail mode, tapping a row reports its
 * position and product to action, so action has to be assigned before any row can be tapped.
 */
package com.belsarel.mall.ui.grocery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.repository.model.GroceryOrderProduct
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal

import de.hdodenhof.circleimageview.CircleImageView

class GroceryOrderProductsListAdapter(
    private val orderedProducts: List<GroceryOrderProduct>,
    val context: Context,
    private val fromOrderDetail: Boolean = false,
    val maxEstimatedDeliveryDays: Int
) : RecyclerView.Adapter<GroceryOrderProductsListAdapter.GroceryOrderSummaryProductsViewHolder>() {

    /**
     * The mode is fixed for the adapter's lifetime, so every row uses the same layout and a single
     * view type is enough.
     */
    private fun orderLayout(): Int = if (fromOrderDetail) {
        R.layout.lykashop_item_product_order_details
    } else {
        R.layout.lykashop_item_product_order
    }

    inner class GroceryOrderSummaryProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: GroceryOrderProduct) {
            val localCurrencyFlag = itemView.findViewById<CircleImageView>(R.id.perItemPriceFlagImageView)
            localCurrencyFlag.loadFlag()

            val currencyFlag = itemView.findViewById<CircleImageView>(R.id.totalPriceFlagImageView)
            currencyFlag.loadFlag()

            // The listener is only attached in list mode; since the mode never changes per
            // adapter, recycled holders never need it cleared.
            if (!fromOrderDetail) {
                itemView.setOnClickListener {
                    // action is read when the tap happens, not at bind time, and adapterPosition
                    // gives the row's current position.
                    action.onItemSelected(adapterPosition, item)
                }
            }

            itemView.findViewById<ImageView>(R.id.iv_ordered_product).loadPhysicalImage(item.productImageDisplay)
            itemView.findViewById<TextView>(R.id.tv_name).text = item.productName
            // A null totalPrice is shown as 0.0 rather than failing.
            itemView.findViewById<TextView>(R.id.tv_rewardpoints).text = (item.totalPrice?.toDouble() ?: 0.0).toTwoDecimal()
            itemView.findViewById<TextView>(R.id.tv_quantity).text = "${item.quantity}x"
            // A null quantity counts as 0 for both the plural text and the line total.
            val quantity = item.quantity ?: 0
            itemView.findViewById<TextView>(R.id.tv_totalQuantity).text = itemView.context.resources.getQuantityString(
                R.plurals.lykashop_total_items,
                quantity,
                quantity
            )
            // Line total is the per-item price times quantity, e.g. 2.5 with quantity 3 gives 7.5
            // before formatting.
            itemView.findViewById<TextView>(R.id.tv_totalQuantityPrice).text = ((item.totalPrice?.toDouble() ?: 0.0).times(quantity)).toTwoDecimal()
            // The variation row is shown for items with variations and hidden otherwise, so a
            // recycled holder never keeps a previous item's variations.
            if (!item.variationOptions.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.ll_variation_parent).visibility = View.VISIBLE
                // Option names are joined with commas, and a null name contributes an empty
                // segment.
                itemView.findViewById<TextView>(R.id.tv_variationName).text = item.variationOptions.orEmpty().joinToString(", ") { it.optionName.orEmpty() }
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_variation_parent).visibility = View.GONE
            }
        }

    }

    interface InterAction {
        fun onItemSelected(position: Int, item: GroceryOrderProduct)
    }

    /**
     * Left uninitialized until the caller sets it; a tap in list mode before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var action: InterAction

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroceryOrderSummaryProductsViewHolder {
        return GroceryOrderSummaryProductsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                orderLayout(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: GroceryOrderSummaryProductsViewHolder, position: Int) {
        holder.bind(orderedProducts[position])
    }

    override fun getItemCount(): Int {
        return orderedProducts.size
    }
}
