package com.belsarel.mall.repository.network.model.req

import com.belsarel.commons.model.UserDevice
import com.squareup.moshi.Json

/** Looks a recipient up by user id or username; type names the field that is set ("userid" or "username"). */
data class ValidateUserReq(
    @Json(name = "userId") var userId: Long? = null,
    @Json(name = "username") var username: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "device") var device: UserDevice? = null
)
