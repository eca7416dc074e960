/*
 * Holds a status-tagged response carrying a list of users, a count and a flag for further pages.
 */
package com.belsarel.service.repository.wallet

import com.belsarel.core_lib.model.User

/**
 * Every field is nullable and mutable, so callers must handle null despite the non-null defaults.
 */
data class RecentlySendGemHistory(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean? = false,
    var data: List<User>? = null,
    var count: Int? = 0

)
