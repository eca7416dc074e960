/*
 * Mutable reply model holding status fields, a more-pages flag and Category results.
 */
package com.belsarel.service.repository.explore

import com.belsarel.core_lib.model.Category

/**
 * Every property has a default, so a no-argument instance leaves data null.
 */
data class TagsSearchResponse (
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var data: List<Category>? = null,
)
