/*
 * Pairs an optional token with an optional user; both stay null until set.
 */
package com.belsarel.service.repository.onboarding.model

import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.User

data class RegData(
    var token: TokenData? = null,
    var user: User? = null
)
