/*
 * Holds one row of the grocery home list. viewType picks the row's holder: aisle rows read
 * aisleCategoryItem, and product rows read categoryProductItem, hastNextPage and lastCount.
 */
package com.belsarel.mall.ui.grocery.adapter.viewholder

import com.belsarel.mall.model.GroceryCategoryModel
import com.belsarel.mall.model.GroceryProduct

data class GroceryHomeAdapterModel(
    var viewType: GroceryHomeCategoryType = GroceryHomeCategoryType.DYNAMIC_CATEGORY,
    var headerName: String? = null,
    var categoryId: Long = 0,
    var hastNextPage: Boolean = false,
    var lastCount: Int = 0,
    var aisleCategoryItem: List<GroceryCategoryModel>? = listOf(),
    var categoryProductItem: MutableList<GroceryProduct> = mutableListOf()
)
