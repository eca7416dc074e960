/*
 * Edit response that pairs optional EditUltraRateMeta metadata with an optional list of UltraRate
 * items.
 */
package com.belsarel.ultrarate.network.model.edit

import com.belsarel.ultrarate.model.UltraRate

data class EditUltraRateRes(
    val meta: EditUltraRateMeta? = null,
    val data: List<UltraRate>? = null
)
