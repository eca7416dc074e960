/*
 * Category record of mutable nullable fields; id defaults to an empty string, the rest to null.
 */
package com.belsarel.explore.data.repository.model.response

data class ExploreCategoryResponse(
    var id: String? ="",
    var title: String? = null,
    var code: String? = null,
    var parent: String? = null,
    var userId: String? = null,
    var image: String? = null,
)
