package com.belsarel.service.repository.post

/**
 * The answer to a post rating: the post's new rating state.
 */
data class RateResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var data: RateResponseData? = null
)
