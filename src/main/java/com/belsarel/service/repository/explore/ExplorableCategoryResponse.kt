/*
 * Wraps an explore-category API response and converts its entries into Category models, one per
 * entry.
 */
package com.belsarel.service.repository.explore

import com.belsarel.core_lib.model.Category

data class ExplorableCategoryResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var data: List<ExploreCategoryData>? = null
) {
    /**
     * Returns an empty list when data is null; otherwise keeps entry order, turning null ids and
     * userIds into 0 and null strings into empty text.
     */
    fun getCategoryDataModel(): List<Category> {
        val categories = ArrayList<Category>()
        data?.forEach() {
            val tempCategory = Category()
            tempCategory.id = it.id ?: 0
            tempCategory.apply {
                this.name = it.title.orEmpty()
                this.code = it.code.orEmpty()
                this.parent = it.parent.orEmpty()
                this.userId = it.userId ?: 0
                this.picture2 = it.image.orEmpty()
            }
            categories.add(tempCategory)
        }
        return categories
    }
}
