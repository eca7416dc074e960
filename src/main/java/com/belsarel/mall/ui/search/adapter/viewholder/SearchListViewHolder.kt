/*
 * Binds one list row of the search results from a Product and reports taps to the adapter's
 * listener. The row is left unchanged when the product is null. The price goes through
 * toTwoDecimal. The discount badge and the struck-through minimum SRP are shown only when
 * productMaxDiscount is greater than zero.
 */
package com.belsarel.mall.ui.search.adapter.viewholder

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R.id as ViewIdRes
import com.belsarel.mall.model.Product
import com.belsarel.mall.ui.search.adapter.SearchProductRecyclerAdapter
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal

import de.hdodenhof.circleimageview.CircleImageView

class SearchListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The click lambda looks up this listener on each tap, so assigning it after bind still takes
     * effect.
     */
    var actionListener: SearchProductRecyclerAdapter.OnSubCategoryClickListener? = null

    fun bind(product: Product?) = product?.run {
        // this refers to the bound Product. The position is taken when the row is tapped.
        itemView.setOnClickListener { actionListener?.onItemClick(adapterPosition, this) }
        with(itemView) {
            findViewById<CircleImageView>(ViewIdRes.countryFlagImageView).loadFlag()
            findViewById<TextView>(ViewIdRes.tv_rewardpoints).text = productMinLykaPrice.toTwoDecimal()
            findViewById<TextView>(ViewIdRes.tv_name).text = productName

            findViewById<ImageView>(ViewIdRes.iv_image).loadPhysicalImage(coverImageUrl)
            // When minSrp is null, the value 0.0 is formatted instead.
            val minPrice = minSrp?.toDouble() ?: 0.0
            if (productMaxDiscount > 0){
                findViewById<RelativeLayout>(ViewIdRes.rl_discount_parent).visibility = View.VISIBLE
                findViewById<TextView>(ViewIdRes.tv_srp).visibility = View.VISIBLE
                findViewById<TextView>(ViewIdRes.tv_srp).paintFlags = findViewById<TextView>(ViewIdRes.tv_srp).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                findViewById<TextView>(ViewIdRes.tv_srp).text = minPrice.toTwoDecimal()
                // For example, a productMaxDiscount of 20 shows -20%.
                findViewById<TextView>(ViewIdRes.tv_discount).text = "-"+productMaxDiscount+"%"
            } else {
                findViewById<RelativeLayout>(ViewIdRes.rl_discount_parent).visibility = View.GONE
                // The price stays INVISIBLE and keeps its space, but the badge parent is GONE and
                // takes no space.
                findViewById<TextView>(ViewIdRes.tv_srp).visibility = View.INVISIBLE
            }
        }
    }
}
