/*
 * Binds a DiscoverItemModel to a row of two product cards, each showing image, name, price and,
 * when discounted, a badge and a struck-through suggested price. Holders are reused, so bind sets
 * the visibility of every optional view on each call rather than relying on what the last binding
 * left. The nested listener interfaces tie click events to this holder type, and each
 * sub-interface picks which of the two cards it answers to.
 */
package com.belsarel.mall.ui.shop

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.belsarel.mall.R
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal

import kotlin.reflect.KClass

import o.BaseViewHolder
import o.ViewEventListener

class DiscoverItemProductViewHolder(parentView: ViewGroup) :
    BaseViewHolder<DiscoverItemModel>(
            LayoutInflater.from(parentView.context)
                    .inflate(R.layout.mall_discover_product_item, parentView, false)) {

    /**
     * Views for the left card; the block below mirrors them for the right card.
     */
    private val firstProductParentCardView: CardView = itemView.findViewById(R.id.firstProductParentCardView)
    private val firstProductImageView: ImageView = itemView.findViewById(R.id.firstProductImageView)
    private val firstProductDiscountRelativeLayout: RelativeLayout = itemView.findViewById(R.id.firstProductDiscountRelativeLayout)
    private val firstProductDiscountTextView: TextView = itemView.findViewById(R.id.firstProductDiscountTextView)
    private val firstProductNameTextView: TextView = itemView.findViewById(R.id.firstProductNameTextView)
    private val firstProductGemPriceNameTextView: TextView = itemView.findViewById(R.id.firstProductGemPriceTextView)
    private val firstProductSrpTextView: TextView = itemView.findViewById(R.id.firstProductSrpTextView)

    private val secondProductParentCardView: CardView = itemView.findViewById(R.id.secondProductParentCardView)
    private val secondProductImageView: ImageView = itemView.findViewById(R.id.secondProductImageView)
    private val secondProductDiscountRelativeLayout: RelativeLayout = itemView.findViewById(R.id.secondProductDiscountRelativeLayout)
    private val secondProductDiscountTextView: TextView = itemView.findViewById(R.id.secondProductDiscountTextView)
    private val secondProductNameTextView: TextView = itemView.findViewById(R.id.secondProductNameTextView)
    private val secondProductGemPriceTextView: TextView = itemView.findViewById(R.id.secondProductGemPriceTextView)
    private val secondProductSrpTextView: TextView = itemView.findViewById(R.id.secondProductSrpTextView)

    /**
     * Flag icons next to the prices, both reloaded through loadFlag on every bind.
     */
    private val gemCountryFlagLeft: ImageView = itemView.findViewById(R.id.countryFlagImageView)
    private val gemCountryFlagRight: ImageView = itemView.findViewById(R.id.countryFlag2ImageView)

    override fun bind(item: DiscoverItemModel) {
        // Both cards get the same 2f elevation on every bind.
        firstProductParentCardView.cardElevation = 2f
        secondProductParentCardView.cardElevation = 2f

        gemCountryFlagLeft.loadFlag()
        gemCountryFlagRight.loadFlag()

        // A null first product hides the whole card with GONE; the run block below is then
        // skipped, so the fields inside keep whatever the previous binding set.
        firstProductParentCardView.visibility = if (item.firstProduct == null) View.GONE else View.VISIBLE
        item.firstProduct?.run {
            firstProductImageView.loadPhysicalImage(coverImageUrl)
            firstProductNameTextView.text = productName
            firstProductGemPriceNameTextView.text = productMinLykaPrice.toTwoDecimal()

            // A missing minSrp shows as 0.0.
            val srp = minSrp?.toDouble() ?: 0.0
            // Example: with productMaxDiscount 15, the badge reads -15% and minSrp is shown
            // through toTwoDecimal with a strike-through; with 0 or less, the badge is GONE and
            // the price is INVISIBLE, which keeps its layout space.
            if (productMaxDiscount > 0) {
                firstProductDiscountRelativeLayout.visibility = View.VISIBLE
                firstProductSrpTextView.visibility = View.VISIBLE

                // The strike-through bit is OR-ed in and never cleared, so it stays on a recycled
                // view; it only shows again when this branch makes the text visible.
                firstProductSrpTextView.paintFlags = firstProductSrpTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                firstProductSrpTextView.text = srp.toTwoDecimal()
                firstProductDiscountTextView.text = "-$productMaxDiscount%"
            } else {
                firstProductDiscountRelativeLayout.visibility = View.GONE
                firstProductSrpTextView.visibility = View.INVISIBLE
            }
        }

        // The right card follows the same rules as the left one, using secondProduct.
        secondProductParentCardView.visibility = if (item.secondProduct == null) View.GONE else View.VISIBLE
        item.secondProduct?.run {
            secondProductImageView.loadPhysicalImage(coverImageUrl)
            secondProductNameTextView.text = productName
            secondProductGemPriceTextView.text = productMinLykaPrice.toTwoDecimal()

            val srp = minSrp ?: 0.0
            if (productMaxDiscount > 0) {
                secondProductDiscountRelativeLayout.visibility = View.VISIBLE
                secondProductSrpTextView.visibility = View.VISIBLE

                secondProductSrpTextView.paintFlags = secondProductSrpTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                secondProductSrpTextView.text = srp.toTwoDecimal()
                secondProductDiscountTextView.text = "-$productMaxDiscount%"
            } else {
                secondProductDiscountRelativeLayout.visibility = View.GONE
                secondProductSrpTextView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Answers clicks on the left card by returning its view id.
     */
    interface OnFirstItemClickListener : OnItemClickListener {
        override val viewId: Int
            get() = R.id.firstProductParentCardView
    }

    /**
     * Limits a ViewEventListener to events from this holder type; the two sub-interfaces add which
     * card was clicked.
     */
    interface OnItemClickListener : ViewEventListener {
        override val viewHolderType: KClass<out BaseViewHolder<*>> get() = DiscoverItemProductViewHolder::class
    }

    /**
     * Answers clicks on the right card by returning its view id.
     */
    interface OnSecondItemClickListener : OnItemClickListener {
        override val viewId: Int
            get() = R.id.secondProductParentCardView
    }
}
