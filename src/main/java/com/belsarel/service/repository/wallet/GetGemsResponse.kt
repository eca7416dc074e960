/*
 * Holds a reply's message, status and status code, a more-pages flag, one Gem and a count.
 */
package com.belsarel.service.repository.wallet

import com.belsarel.core_lib.model.Gem

/**
 * Every field is nullable but has a default, so a no-argument instance can be built.
 */
data class GetGemsResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages : Boolean? = false,
    var data : Gem? = Gem(),
    var count: Int? = 0
)
