/*
 * A titled nested-list model that adds nothing beyond its inherited title.
 */
package com.belsarel.mall.ui.shop

class FeaturedBrandsModel(title: String) : NestedRecyclerViewModel(title)
