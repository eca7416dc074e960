/*
 * Binds a digital goods category entry to a recycled row. The row's logo, name and shimmer views
 * are looked up once at construction. On each bind the shimmer is hidden, the logo's tint, size
 * and centering are reset, its image is loaded from the item's resource through Glide, and the
 * name is shown. The nested listener interface ties click handling to this holder class and to one
 * view id in its layout.
 */
package com.belsarel.mall.ui.shop

import o.BaseViewHolder
import o.ViewEventListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.mall.R
import com.belsarel.mall.ui.digitalgoods.adapter.DigitalGoodsCategoryViewHolderData
import kotlin.reflect.KClass

class SmartBillsPaymentServiceViewHolder(parentView: ViewGroup) : BaseViewHolder<DigitalGoodsCategoryViewHolderData>(
    LayoutInflater.from(parentView.context).inflate(R.layout.mall_home_digital_goods_item, parentView,
        false)
) {

    private val digitalGoodsLogoImageView: ImageView = itemView.findViewById(R.id.digitalGoodsLogoImageView)
    private val digitalGoodsNameTextView: TextView = itemView.findViewById(R.id.digitalGoodsNameTextView)
    private val digitalGoodsShimmerFrameLayout: ShimmerFrameLayout = itemView.findViewById(R.id
        .digitalGoodsShimmerFrameLayout)

    override fun bind(item: DigitalGoodsCategoryViewHolderData) {

        // The shimmer is hidden on every bind, whatever the item holds, unlike the featured brands
        // holder, which keeps it running when an item lacks an image.
        with(digitalGoodsShimmerFrameLayout) {
            hideShimmer()
        }

        //Reset Imageview
        with(digitalGoodsLogoImageView) {
            // Recycled rows could carry tint and size over from an earlier item, so both are set
            // again each time. The gravity step casts the params, so the logo must sit directly
            // inside a FrameLayout.
            setColorFilter(ContextCompat.getColor(itemView.context, R.color.black))
            layoutParams.width = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_40)
            layoutParams.height = itemView.context.resources.getDimensionPixelSize(R.dimen
                .dimen_40)
            (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        }

        // Loading into the same view again replaces any earlier request still pending for it, so a
        // quickly rebound row does not end up showing the older item's logo.
        Glide.with(itemView.context)
            .load(item.resoureceId)
            .fitCenter()
            .into(digitalGoodsLogoImageView)

        // Visibility is forced back to VISIBLE each time, so a recycled row whose name had been
        // hidden shows it again.
        with(digitalGoodsNameTextView){
            text = item.name
            visibility = View.VISIBLE
        }
    }

    /**
     * The default getters fix both the holder class and the view id, so implementers need not
     * override them.
     */
    interface OnItemClickListener : ViewEventListener {
        override val viewHolderType: KClass<out BaseViewHolder<*>>
            get() = SmartBillsPaymentServiceViewHolder::class

        override val viewId: Int
            get() = R.id.digitalGoodsPrentLinearLayout
    }
}
