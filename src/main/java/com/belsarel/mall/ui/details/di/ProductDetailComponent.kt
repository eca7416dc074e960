/*
 * Declares field injection into the product detail fragment and the variation activity from the
 * details-scoped graph.
 */
package com.belsarel.mall.ui.details.di

import com.belsarel.mall.ui.details.ProductDetailFragment
import com.belsarel.mall.ui.details.ProductVariationActivity

@DetailsScope
interface ProductDetailComponent {

    fun inject(productDetailFragment: ProductDetailFragment)

    fun inject(productVariationActivity: ProductVariationActivity)
}
