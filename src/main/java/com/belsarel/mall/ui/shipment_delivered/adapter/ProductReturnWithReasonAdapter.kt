/*
 * Shows ordered products as selectable cards in a RecyclerView for choosing an item to return.
 * Callers fill it with submitItem. A tap reports the row through Interaction, then setSelected
 * marks one product. bind draws the selected product with a cerulean outline. Selection state
 * lives in each OrderedProduct's own selected flag, so the queries below read it straight from the
 * list.
 */
package com.belsarel.mall.ui.shipment_delivered.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.util.extensions.loadPhysicalImage

class ProductReturnWithReasonAdapter(
        private val interaction: Interaction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the same OrderedProduct objects the caller passed in, so toggling their selected flag
     * also changes the caller's objects.
     */
    private val productList = mutableListOf<OrderedProduct>()

    inner class ProductReturnViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view) {
        fun bind(
            item: OrderedProduct
        ) = with(itemView) {
            setOnClickListener {
                // The callback runs before setSelected, so it still sees the previous selection
                // state.
                interaction?.onItemReturnSelected(adapterPosition, item)
                // Select the product matching the first ordered product id of this item
                val itemId = item.orderedProductIds?.firstOrNull() ?: ""
                this@ProductReturnWithReasonAdapter.setSelected(itemId)
            }

            val productImage = itemView.findViewById<ImageView>(R.id.iv_return_item)
            productImage.loadPhysicalImage(item.productImageDisplay)
            // One card stands for several units, one id each: three ids show "3x". A null list
            // shows "1x" and an empty list shows "0x".
            val quantityNumber = item.orderedProductIds?.size ?: 1
            val tvQt = itemView.findViewById<TextView>(R.id.tv_quantity)
            tvQt.text = "${quantityNumber}x"
            itemView.findViewById<MaterialCardView>(R.id.mcv_return_parent).strokeColor = if (item.selected) {
                ContextCompat.getColor(itemView.context, R.color.cerulean)
            } else {
                ContextCompat.getColor(itemView.context, R.color.transparent)
            }
            itemView.findViewById<MaterialCardView>(R.id.mcv_return_parent).invalidate()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ProductReturnViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykashop_product_return_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ProductReturnViewHolder) {
            holder.bind(productList[position])
        }
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * Replaces the contents without notifying the RecyclerView, so the caller must trigger a
     * refresh.
     */
    fun submitItem(list: MutableList<OrderedProduct>) {
        productList.clear()
        productList.addAll(list)
    }

    interface Interaction {
        fun onItemReturnSelected(position: Int, item: OrderedProduct)
    }

    /**
     * Keeps at most one matching row selected and notifies only rows whose flag flips. With A
     * selected and B's id given, both rows redraw. An id matching nothing clears every selection.
     */
    fun setSelected(orderedProductId: String) {
        productList.forEachIndexed { index, item ->
            if (orderedProductId == item.id && !item.selected) {
                item.selected = true
                notifyItemChanged(index)
            }

            if (orderedProductId != item.id && item.selected) {
                item.selected = false
                notifyItemChanged(index)
            }
        }
    }

    fun getItemSelected(): OrderedProduct? {
        return productList.find { it.selected }
    }

    fun hasSelected(): Boolean {
        return productList.any { it.selected }
    }

    /**
     * Throws IndexOutOfBoundsException if position is outside the list.
     */
    fun removeSelected(position: Int) {
        productList.removeAt(position)
        notifyDataSetChanged()
    }
}
