/*
 * Shows a featured brand's logo in a row and uses a shimmer as its placeholder. On bind, a
 * non-empty image URL hides the shimmer and loads the logo through loadPhysicalImage. A null or
 * empty URL starts the shimmer instead. The nested listener interface links this holder class to a
 * view id in its layout for click handling.
 */
package com.belsarel.mall.ui.shop

import o.BaseViewHolder
import o.ViewEventListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsarel.mall.R
import com.belsarel.mall.util.extensions.loadPhysicalImage
import kotlin.reflect.KClass

class SmartFeaturedBrandsViewHolder(parentView: ViewGroup) : BaseViewHolder<FeatureBrandsBravoTorData>(
    LayoutInflater.from(parentView.context).inflate(R.layout.mall_home_feature_brands_item, parentView,
    false)
){

    private val featureBrandsLogoImageView: ImageView = itemView.findViewById(R.id.featureBrandsLogoImageView)
    private val featureBrandsShimmerFrameLayout: ShimmerFrameLayout = itemView.findViewById(R.id
        .featureBrandsShimmerFrameLayout)

    override fun bind(item: FeatureBrandsBravoTorData) {
        // An empty string is treated like null, so both "" and a missing URL take the shimmer
        // branch.
        if (!item.imageUrl.isNullOrEmpty()) {
            with(featureBrandsShimmerFrameLayout) {
                hideShimmer()
            }

            featureBrandsLogoImageView.loadPhysicalImage(item.imageUrl)
        } else {
            with(featureBrandsShimmerFrameLayout) {
                // Passing true also starts the shimmer animation, rather than only making it
                // visible.
                showShimmer(true)
            }
        }
    }

    interface OnItemClickListener : ViewEventListener {
        override val viewHolderType: KClass<out BaseViewHolder<*>>
            get() = SmartFeaturedBrandsViewHolder::class

        override val viewId: Int
            get() = R.id.featureBrandsPrentLinearLayout
    }
}
