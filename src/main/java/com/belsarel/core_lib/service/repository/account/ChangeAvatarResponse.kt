/*
 * Every property defaults, so this reply holder can be built empty, with a fresh AvatarData as its
 * payload.
 */
package com.belsarel.core_lib.service.repository.account

data class ChangeAvatarResponse(
    var message: String = "",
    var status: Boolean = false,
    var statusCode: String? = null,
    var hasMorePages: Boolean = false,
    var data: AvatarData? = AvatarData(),
    var count: Int = 0
)
