package com.belsarel.service.repository.moments

import com.belsarel.core_lib.model.MomentDataModel

/** Viewers come back in the same shape as raters: a page of users and their count. */
typealias MomentViewersResponse = MomentRatersResponse

/** The moment an upload created. */
data class HomeMomentResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var data: MomentDataModel? = null
)
