/*
 * Shows each product of one order as a row with its image, and opens the order summary screen for
 * that order when a row is tapped. The adapter holds a fixed product list plus the order they
 * belong to. onCreateViewHolder inflates a row, onBindViewHolder hands the product at that
 * position to the holder, and the holder loads the image and sets the click handler.
 */
package com.belsarel.mall.ui.order.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.OrderData
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.ordersummary.OrderSummaryActivity

import kotlinx.android.synthetic.main.lykashop_item_order_list_ordered_product.view.*

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class OrderItemAdapter(
    val orderedProducts: List<OrderedProduct>,
    val orderData : OrderData,
    val context: Context
) : RecyclerView.Adapter<OrderItemAdapter.OrderItemProductsViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemProductsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lykashop_item_order_list_ordered_product, parent, false)
        return OrderItemProductsViewHolder(view)
    }

    /**
     * The position always falls in 0 until getItemCount(), so the list lookup stays in range as
     * long as the list does not shrink while it is shown.
     */
    override fun onBindViewHolder(holder: OrderItemProductsViewHolder, position: Int) {
        holder.bind(orderedProducts[position])
    }

    override fun getItemCount(): Int {
        return orderedProducts.size
    }

    /**
     * Declared inner so bind can read the adapter's orderData for the click handler.
     */
    inner class OrderItemProductsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * A white placeholder is shown both while the image loads and when loading fails, so a row
         * never shows a broken image icon.
         */
        fun bind(item : OrderedProduct){
            Glide.with(itemView.context)
                .load(item.productImageDisplay)
                .apply (
                    RequestOptions()
                        .fitCenter()
                        .placeholder(R.color.white)
                        .error(R.color.white)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(itemView.iv_ordered_product)

            // Every row captures the same orderData.orderId, so tapping any product of the order
            // opens the same summary.
            itemView.container_adapter.setOnClickListener {
                val intent = Intent(itemView.context, OrderSummaryActivity::class.java)
                intent.putExtra("orderId", orderData.orderId)
                itemView.context.startActivity(intent)
            }
        }

    }

}
