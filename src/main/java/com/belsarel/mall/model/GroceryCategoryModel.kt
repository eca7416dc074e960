package com.belsarel.mall.model

import android.graphics.drawable.Drawable

/** A grocery aisle (category or sub-category) as the aisle lists show it; isSelected marks the open tab. */
class GroceryCategoryModel(
    categoryId: String? = null,
    categoryName: String? = null,
    val parentId: String? = null,
    val imageUrl: String? = null,
    drawable: Drawable? = null
) {
    val id: String? = categoryId
    val name: String? = categoryName
    val resourceId: Drawable? = drawable
    var isSelected: Boolean = false
}
