/*
 * Wraps a list of User; data has no default and must always be supplied.
 */
package com.belsarel.core_lib.service.repository.account

import com.belsarel.core_lib.model.User

data class PostRatersResponse(
    var data: List<User>,
)
