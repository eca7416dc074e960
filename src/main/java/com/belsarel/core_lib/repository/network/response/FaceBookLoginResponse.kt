/*
 * Wraps FaceBookData; count defaults to zero, status to false, code to an empty string.
 */
package com.belsarel.core_lib.repository.network.response

data class FaceBookLoginResponse(
        var data: FaceBookData? = null,
        var count: Int? = 0,
        var status: Boolean? = false,
        var code: String? = "",
        var message: String? = null
)
