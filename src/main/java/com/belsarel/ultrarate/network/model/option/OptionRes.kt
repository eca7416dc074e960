/*
 * Options response holding a nullable UltraRateOption list that defaults to null.
 */
package com.belsarel.ultrarate.network.model.option

import com.belsarel.ultrarate.model.UltraRateOption

data class OptionRes(
    val data: List<UltraRateOption>? = null
)
