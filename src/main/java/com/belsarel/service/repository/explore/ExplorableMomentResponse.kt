/*
 * Carries one page of explore results: a message, a status flag and code, a more-pages flag and a
 * list of moments.
 */
package com.belsarel.service.repository.explore

import com.belsarel.core_lib.model.MomentDataModel

/**
 * Every field is nullable, so callers must handle a null data list as well as an empty one.
 */
data class ExplorableMomentResponse (
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var data: List<MomentDataModel>? = null
)
