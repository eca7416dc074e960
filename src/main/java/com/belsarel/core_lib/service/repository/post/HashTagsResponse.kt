/*
 * Holds a Category list with message, status, status code and a more-pages flag; every field has a
 * default, so it can be built with no arguments.
 */
package com.belsarel.core_lib.service.repository.post

import com.belsarel.core_lib.model.Category

data class HashTagsResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var data: List<Category>? = null
)
