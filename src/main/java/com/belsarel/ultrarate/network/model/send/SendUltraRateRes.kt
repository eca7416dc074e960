package com.belsarel.ultrarate.network.model.send

import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.network.model.rate.UltraRateMeta

/** The answer to a sent ultra rate: the rate as stored. */
data class SendUltraRateRes(
    val meta: UltraRateMeta? = null,
    val data: UltraRate? = null
)
