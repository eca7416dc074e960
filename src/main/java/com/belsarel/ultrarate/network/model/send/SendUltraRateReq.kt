/*
 * Data carrier for a send request; every field is nullable and mutable, and only device defaults
 * to a new UserDevice.
 */
package com.belsarel.ultrarate.network.model.send

import com.belsarel.commons.model.UserDevice

/**
 * Silences detekt's long-parameter-list check for the six constructor parameters below.
 */
@Suppress("detekt.complexity.LongParameterList")
data class SendUltraRateReq(
    var device: UserDevice? = UserDevice(),
    var postId: Long? = null,
    var userId: Long? = null,
    var postOwnerId: Long? = null,
    var optionId: String? = null,
    var isAnonymous: Boolean? = null
)
