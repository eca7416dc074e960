/*
 * Carries a message, status, status code, more-page flag and ExploreDataModel list, all nullable
 * and mutable.
 */
package com.belsarel.service.repository.explore

import com.belsarel.service.storage.model.ExploreDataModel

/**
 * Data defaults to null rather than an empty list, so readers must null-check it.
 */
data class ExplorableResponse(

    var message : String? = "",
    var status : Boolean? = false,
    var statusCode : String? = "",
    var hasMorePage : Boolean? = false,
    var data : List<ExploreDataModel>? = null
)
