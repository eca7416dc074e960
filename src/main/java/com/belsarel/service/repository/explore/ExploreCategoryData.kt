package com.belsarel.service.repository.explore

/**
 * A trending category as the explore API returns it; ExplorableCategoryResponse maps it to a Category.
 */
data class ExploreCategoryData(
    var id: Long? = null,
    var title: String? = null,
    var code: String? = null,
    var parent: String? = null,
    var userId: Long? = null,
    var image: String? = null
)
