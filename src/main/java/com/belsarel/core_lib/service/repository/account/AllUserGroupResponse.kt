/*
 * Holds one page of groups with status fields and hasMorePage; every field has a default.
 */
package com.belsarel.core_lib.service.repository.account

import com.belsarel.core_lib.model.Group

data class AllUserGroupResponse(
    var message: String = "",
    var status: Boolean = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean = false,
    var data:List<Group>? = arrayListOf(),
    var count: Int = 0
)
