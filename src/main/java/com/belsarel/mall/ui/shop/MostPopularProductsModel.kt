/*
 * A titled nested-list model with no fields beyond its inherited title.
 */
package com.belsarel.mall.ui.shop

class MostPopularProductsModel(title: String) : NestedRecyclerViewModel(title)
