/*
 * Models one page of people search results, with status details and a flag for further pages.
 */
package com.belsarel.service.repository.explore

import com.belsarel.core_lib.model.User

/**
 * Every field is nullable and has a default, so the class can be constructed with no arguments.
 */
data class PeopleSearchResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var data: List<User>? = null
)
