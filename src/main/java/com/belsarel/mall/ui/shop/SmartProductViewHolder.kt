/*
 * Binds a Product to a home-screen product card, or to a shimmering placeholder when the product
 * id is empty. A filled card shows the image, name, price with a country flag and a stock label. A
 * positive discount adds a badge and a struck-through SRP. The container is made clickable only
 * for filled cards, so placeholders give no response through OnItemClickListener, whose viewId is
 * that container.
 */
package com.belsarel.mall.ui.shop

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.mall.R
import com.belsarel.mall.model.Product
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import o.BaseViewHolder
import o.ViewEventListener
import kotlin.reflect.KClass

class SmartProductViewHolder(parentView: ViewGroup) : BaseViewHolder<Product>(LayoutInflater.from(parentView.context).inflate(R.layout.mall_home_item_product, parentView, false)) {

    interface OnItemClickListener: ViewEventListener {
        override val viewHolderType: KClass<out BaseViewHolder<*>>
            get() = SmartProductViewHolder::class
        override val viewId: Int
            get() = R.id.productContainerLinearLayout
    }

    private val loadingShimmerFrameLayout: ShimmerFrameLayout = itemView.findViewById(R.id.loadingShimmerFrameLayout)
    private val productParentCardView: CardView = itemView.findViewById(R.id.productParentCardView)
    private val productContainerLinearLayout: LinearLayout = itemView.findViewById(R.id.productContainerLinearLayout)
    private val productImageView: ImageView = itemView.findViewById(R.id.productImageView)
    private val remainingQuantityTextView: TextView = itemView.findViewById(R.id.remainingQuantityTextView)
    private val discountParentRelativeLayout: RelativeLayout = itemView.findViewById(R.id.discountParentRelativeLayout)
    private val discountTextView: TextView = itemView.findViewById(R.id.discountTextView)
    private val productNameTextView: TextView = itemView.findViewById(R.id.productNameTextView)
    private val gemPriceTextView: TextView = itemView.findViewById(R.id.gemPriceTextView)
    private val srpTextView: TextView = itemView.findViewById(R.id.srpTextView)
    private val gemCountryFlag: ImageView = itemView.findViewById(R.id.countryFlagImageView)

    override fun bind(item: Product) {

        itemView.run {

            // An empty id marks a placeholder row that is still waiting for data.
            if (item.id.isNotEmpty()) {
                loadingShimmerFrameLayout.hideShimmer()
                // The card gets its elevation once real data is bound.
                productParentCardView.cardElevation = 2f
                productImageView.loadPhysicalImage(item.coverImageUrl)
                productNameTextView.text = item.productName
                gemPriceTextView.text = item.productMinLykaPrice.toTwoDecimal()
                gemCountryFlag.loadFlag()
                // A stockSum of 0 shows the sold-out text; any other value, e.g. 5, is formatted
                // into the x_left string as "5".
                if (item.stockSum == 0) {
                    remainingQuantityTextView.text = itemView.context.getString(R.string.sold_out)
                } else {
                    remainingQuantityTextView.text = String.format(context.getString(R.string.x_left), item.stockSum.toString())
                }
                // A missing minSrp is shown as zero.
                val srp = item.minSrp ?: 0.0
                // The badge and SRP appear only for a positive max discount; e.g. 15 renders
                // "-15%".
                if (item.productMaxDiscount > 0) {
                    discountParentRelativeLayout.visibility = View.VISIBLE
                    srpTextView.visibility = View.VISIBLE
                    // The bitwise or adds the strike-through while keeping the existing paint
                    // flags.
                    srpTextView.paintFlags = srpTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    srpTextView.text = srp.toTwoDecimal()
                    discountTextView.text = "-" + item.productMaxDiscount + "%"
                } else {
                    discountParentRelativeLayout.visibility = View.GONE
                    // INVISIBLE keeps the SRP's space in the layout, while the badge above is
                    // removed with GONE.
                    srpTextView.visibility = View.INVISIBLE
                }
                productContainerLinearLayout.isClickable = true
            } else {
                // Passing true starts the shimmer animation as it is shown.
                loadingShimmerFrameLayout.showShimmer(true)
                productContainerLinearLayout.isClickable = false
            }
        }

    }

}
