/*
 * Shows canceled order items in a RecyclerView, one row per CanceledProductModel, all built from
 * the same item layout. The adapter keeps the caller's mutable list as its backing store, and
 * updateData clears and refills that same list before redrawing every row. For each row, bind
 * fills the image, name, unit price, line total, quantity text and variation names. It then picks
 * the status badge's background, text color and label from the cancellation history status string.
 * The cancel date is formatted from the history entry's creation time.
 */
package com.belsarel.mall.ui.shipment_canceled.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.toGMT8Date
import com.belsarel.mall.core.extensions.toShipmentCanceledStatusFormat
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.toISO860Date
import com.belsarel.mall.util.extensions.toTwoDecimal

/**
 * The constructor keeps this list reference itself, so updateData's clear and addAll also change
 * the list the caller passed in.
 */
class ShipmentCanceledAdapter (private val orderedProducts: MutableList<CanceledProductModel>) : RecyclerView.Adapter<ShipmentCanceledAdapter.ShipmentCanceledViewHolder>() {

    /**
     * The viewType argument is not used, so every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipmentCanceledViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lykashop_item_cancelled_products, parent, false)
        return ShipmentCanceledViewHolder(view)
    }

    override fun getItemCount(): Int {
        return orderedProducts.size
    }

    /**
     * The position indexes orderedProducts directly, so that list must match what the RecyclerView
     * was last told about.
     */
    override fun onBindViewHolder(holder: ShipmentCanceledViewHolder, position: Int) {
        holder.bind(orderedProducts[position])
    }

    /**
     * Contents are replaced in place and every row is redrawn, since no per-item change is
     * reported; an empty list leaves no rows.
     */
    fun updateData(canceledItems: List<CanceledProductModel>) {
        orderedProducts.clear()
        orderedProducts.addAll(canceledItems)
        notifyDataSetChanged()
    }

    inner class ShipmentCanceledViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: CanceledProductModel) {
            // Inside with(itemView), findViewById, context and resources all resolve against this
            // row's view.
            with(itemView) {
                // Both flag images call loadFlag with no item data, so they look the same on every
                // row.
                findViewById<ImageView>(R.id.perItemPriceFlagImageView)
                    .loadFlag()
                findViewById<ImageView>(R.id.totalPriceFlagImageView)
                    .loadFlag()

                // The product image is center-cropped into iv_image, and white shows while it
                // loads and on failure; DiskCacheStrategy.ALL caches both the original and the
                // transformed image.
                Glide.with(context)
                    .load(item.orderedProduct.productImageDisplay)
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.color.white)
                            .error(R.color.white)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .into(findViewById<ImageView>(R.id.iv_image))

                findViewById<TextView>(R.id.tv_name).text =
                    item.orderedProduct.productName

                findViewById<TextView>(R.id.tv_price).text =
                    item.orderedProduct.totalPrice.toTwoDecimal()

                // The line total is the unit price times the quantity; for example, 12.5 with
                // quantity 3 gives 37.5 before toTwoDecimal formats it.
                findViewById<TextView>(R.id.tv_totalQuantityPrice).text =
                    (item.orderedProduct.totalPrice * item.quantity.toDouble()).toTwoDecimal()

                // The label stays singular unless the quantity exceeds one: quantity 3 gives
                // "Total 3 items:", and quantities 1 and 0 give "item".
                var quantityText = "item"
                // The refund line starts hidden, and only the CANCEL_REQUEST_ACCEPTED branch below
                // makes it visible again.
                findViewById<TextView>(R.id.tv_refund_status).visibility = View.GONE

                // A badge such as "2x" appears only for quantities above one; otherwise the
                // quantity view is hidden.
                if (item.quantity > 1) {
                    findViewById<TextView>(R.id.tv_quantity).text =
                        "${item.quantity}x"
                    quantityText = "items"
                } else {
                    findViewById<TextView>(R.id.tv_quantity).visibility = View.GONE
                }

                findViewById<TextView>(R.id.tv_totalQuantity).text =
                    "Total ${item.quantity} $quantityText:"

                // A null list and an empty list both hide the variation block.
                val variations = item.orderedProduct.variationOptions
                // Null option names become empty strings, which can yield text like ", Red".
                if (variations != null && variations.isNotEmpty()) {
                    val variationParent = findViewById<LinearLayout>(R.id.ll_variation_parent)

                    variationParent.visibility = View.VISIBLE
                    // Option names are joined with a comma and space; for example, Red and Large
                    // become "Red, Large".
                    findViewById<TextView>(R.id.tv_variationName).text =
                        variations.joinToString(", ") { it.optionName ?: "" }
                } else {
                    findViewById<LinearLayout>(R.id.ll_variation_parent).visibility = View.GONE
                }

                // A null history entry, a null status or any unmatched string all fall through to
                // the else branch.
                when (item.cancelStatus?.status) {
                    "REQUEST_CANCEL" -> {
                        this.findViewById<RelativeLayout>(R.id.rl_status_container).background =
                            ContextCompat.getDrawable(context, R.drawable.bg_rounded_light_orange)
                        // Passing null as the theme to getColor resolves the color without theme
                        // attributes.
                        this.findViewById<TextView>(R.id.tv_cancel_status).setTextColor(resources.getColor(R.color.lykashop_dark_orange, null))
                        this.findViewById<TextView>(R.id.tv_cancel_status).text =
                            "Cancellation On-review"
                    }
                    "SELLER_CANCELED" -> {
                        this.findViewById<RelativeLayout>(R.id.rl_status_container).background =
                            ContextCompat.getDrawable(context, R.drawable.bg_rounded_pastelred20)
                        this.findViewById<TextView>(R.id.tv_cancel_status)
                            .setTextColor(resources.getColor(R.color.pastel_red, null))
                        this.findViewById<TextView>(R.id.tv_cancel_status).text =
                            "Cancelled by Seller"
                    }
                    "CANCEL_REQUEST_DENIED" -> {
                        // A denied request uses the same pastel red styling as a seller
                        // cancellation, and only the label differs.
                        this.findViewById<RelativeLayout>(R.id.rl_status_container).background =
                            ContextCompat.getDrawable(context, R.drawable.bg_rounded_pastelred20)
                        this.findViewById<TextView>(R.id.tv_cancel_status)
                            .setTextColor(resources.getColor(R.color.pastel_red, null))
                        this.findViewById<TextView>(R.id.tv_cancel_status).text = "Denied"
                    }
                    "REFUND_REQUEST" -> {
                        this.findViewById<RelativeLayout>(R.id.rl_status_container).background =
                            ContextCompat.getDrawable(context, R.drawable.bg_round_gray)
                        this.findViewById<TextView>(R.id.tv_cancel_status)
                            .setTextColor(resources.getColor(android.R.color.tab_indicator_text, null))
                        this.findViewById<TextView>(R.id.tv_cancel_status).text =
                            "Processing Refund"
                    }
                    "CANCEL_REQUEST_ACCEPTED" -> {
                        // Only this branch shows the refund line, and it turns the badge dark lime
                        // green.
                        this.findViewById<RelativeLayout>(R.id.rl_status_container).background =
                            ContextCompat.getDrawable(context, R.drawable.bg_rounded_darklimegreen20)
                        this.findViewById<TextView>(R.id.tv_cancel_status).setTextColor(resources.getColor(R.color.darklime_green, null))
                        this.findViewById<TextView>(R.id.tv_cancel_status).text = "Accepted"
                        this.findViewById<TextView>(R.id.tv_refund_status).visibility = View.VISIBLE
                        // The refund_status_x string resource is formatted with "Ongoing" as its
                        // argument.
                        this.findViewById<TextView>(R.id.tv_refund_status)
                            .text = this.findViewById<TextView>(R.id.tv_refund_status).context.getString(R.string.refund_status_x, "Ongoing")
                    }
                    "SYSTEM_CANCELED" -> {
                        // A system cancellation shares the pastel red styling and differs only in
                        // its label.
                        this.findViewById<RelativeLayout>(R.id.rl_status_container).background =
                            ContextCompat.getDrawable(context, R.drawable.bg_rounded_pastelred20)
                        this.findViewById<TextView>(R.id.tv_cancel_status).setTextColor(resources.getColor(R.color.pastel_red, null))
                        this.findViewById<TextView>(R.id.tv_cancel_status).text =
                            "Item(s) Canceled"
                    }
                    else -> {
                        // Any other value, including a missing status, shows a green "Refunded"
                        // badge.
                        this.findViewById<RelativeLayout>(R.id.rl_status_container).background =
                            ContextCompat.getDrawable(context, R.drawable.bg_rounded_darklimegreen20)
                        this.findViewById<TextView>(R.id.tv_cancel_status).setTextColor(resources.getColor(R.color.darklime_green, null))
                        this.findViewById<TextView>(R.id.tv_cancel_status).text = "Refunded"
                    }
                }

                // The timestamp passes through toISO860Date, toGMT8Date and
                // toShipmentCanceledStatusFormat. If any step yields null, the safe calls produce
                // null and the TextView shows empty text.
                findViewById<TextView>(R.id.tv_cancel_date).text =
                    item.cancelStatus?.createdAt?.toISO860Date()?.toGMT8Date()?.toShipmentCanceledStatusFormat()

            }
        }
    }
}
