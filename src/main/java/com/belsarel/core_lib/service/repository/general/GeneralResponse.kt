package com.belsarel.core_lib.service.repository.general

/**
 * The API's plain reply: a message and a status flag, with no data of its own.
 */
data class GeneralResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = ""
)
