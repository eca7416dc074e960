package com.belsarel.mall.repository.network.model.req

import com.belsarel.commons.model.UserDevice
import com.squareup.moshi.Json

/** Claims the gem reward of a posted review; the device carries the notification token. */
data class RateProductReq(
    @Json(name = "reviewId") val reviewId: String,
    @Json(name = "userDevice") val userDevice: UserDevice
)
