/*
 * Mutable request payload grouping a device, stream and option ids, and an anonymity flag.
 */
package com.belsarel.ultrarate.network.model.send

import com.belsarel.commons.model.UserDevice

/**
 * Only device defaults non-null, to a new UserDevice; the rest default to null.
 */
data class SendUltraRateLiveRequest(
    var device: UserDevice? = UserDevice(),
    var liveStreamId: String? = null,
    var optionId: String? = null,
    var isAnonymous: Boolean? = null
)
