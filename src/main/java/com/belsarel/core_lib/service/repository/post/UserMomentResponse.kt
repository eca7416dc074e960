package com.belsarel.core_lib.service.repository.post

import com.belsarel.core_lib.model.MomentDataModel

/** A user's published moment (the home-moments endpoint for one user); [data] is null when there is none. */
data class UserMomentResponse(
    var message: String? = null,
    var status: Boolean = false,
    var statusCode: String? = null,
    var data: MomentDataModel? = null
)
