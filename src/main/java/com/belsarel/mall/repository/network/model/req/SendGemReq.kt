package com.belsarel.mall.repository.network.model.req

import com.belsarel.commons.model.UserDevice
import com.squareup.moshi.Json

/** Sends gems from the buyer's wallet to a recipient (the seller on checkout). */
data class SendGemReq(
    @Json(name = "recipientId") val recipientId: Long,
    @Json(name = "amount") val amount: Double,
    @Json(name = "userDevice") val userDevice: UserDevice? = null
)
