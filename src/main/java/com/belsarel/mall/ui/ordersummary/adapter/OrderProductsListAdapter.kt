/*
 * Binds a fixed list of ordered products to RecyclerView rows, using the detail layout or the
 * summary layout depending on fromOrderDetail. Each row shows the flag icons, product image, name,
 * unit price, quantity, line total and a comma-joined variation list. A tap on a row is forwarded
 * to the optional action callback with the row's current position and its product.
 */
package com.belsarel.mall.ui.ordersummary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import kotlinx.android.synthetic.main.lykashop_item_product_order.view.*

class OrderProductsListAdapter(
    private val orderedProducts: List<OrderedProduct>,
    val context: Context,
    private val fromOrderDetail: Boolean = false
) : RecyclerView.Adapter<OrderProductsListAdapter.OrderSummaryProductsViewHolder>() {

    // call back
    var action: InterAction? = null


    // Implemented by the screen that owns the adapter; while action is null, a tap on a row does
    // nothing.
    interface InterAction {
        fun onItemSelected(position: Int, item: OrderedProduct)
    }


    // Declared inner so the click lambda can read the adapter's action field, which is looked up
    // on each tap rather than captured at bind time.
    inner class OrderSummaryProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: OrderedProduct) {
            itemView.perItemPriceFlagImageView.loadFlag()
            itemView.totalPriceFlagImageView.loadFlag()

            // adapterPosition is read when the row is tapped, so it follows later moves, and it
            // can be RecyclerView.NO_POSITION if the row is being removed.
            itemView.setOnClickListener {
                action?.onItemSelected(adapterPosition, item)
            }
            itemView.iv_ordered_product.loadPhysicalImage(item.productImageDisplay)
            itemView.tv_name.text = item.productName
            itemView.tv_rewardpoints.text = item.totalPrice.toTwoDecimal()

            itemView.tv_quantity.text = "${item.quantity}x"
            itemView.tv_totalQuantity.text =
                itemView.context.resources.getQuantityString(
                    R.plurals.lykashop_total_items,
                    item?.quantity ?: 0, item.quantity
                )

            // The line total is unit price times quantity, e.g. 12.5 × 3 gives 37.5 before
            // toTwoDecimal formats it.
            itemView.tv_totalQuantityPrice.text = (item.totalPrice * (item?.quantity ?: 0)).toTwoDecimal()

            itemView.findViewById<LinearLayout>(R.id.ll_variation_parent).visibility = View.GONE
            item.variationOptions?.let { variationOptions ->
                if (variationOptions.isNotEmpty()) {
                    // The variation row is hidden above and shown again here, so a recycled view
                    // does not keep it open for an item with no variations.
                    itemView.findViewById<LinearLayout>(R.id.ll_variation_parent).visibility = View.VISIBLE
                    // A null optionName adds an empty entry, so options A, null, B read as "A, ,
                    // B".
                    item.variationOptions?.joinToString(", ") { it.optionName.orEmpty() }
                        ?.let { variations -> itemView.tv_variationName.text = variations }
                }
            }


        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderSummaryProductsViewHolder = OrderSummaryProductsViewHolder(
        LayoutInflater.from(parent.context).inflate(orderLayout(), parent, false)
    )

    private fun orderLayout(): Int = if (fromOrderDetail) R.layout.lykashop_item_product_order_details else R.layout.lykashop_item_product_order

    override fun onBindViewHolder(holder: OrderSummaryProductsViewHolder, position: Int) =
        holder.bind(orderedProducts[position])

    override fun getItemCount(): Int = orderedProducts.size
}
