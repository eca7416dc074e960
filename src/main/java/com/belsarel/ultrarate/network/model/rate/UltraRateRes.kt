/*
 * Rate listing response that pairs optional UltraRateMeta paging metadata with an optional list of
 * UltraRate items.
 */
package com.belsarel.ultrarate.network.model.rate

import com.belsarel.ultrarate.model.UltraRate

data class UltraRateRes(
    val meta: UltraRateMeta? = null,
    val data: List<UltraRate>? = null
)
