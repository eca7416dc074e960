/*
 * Pairs optional reply metadata with an optional UltraRate payload; either part missing simply
 * stays null.
 */
package com.belsarel.ultrarate.network.model.reply

import com.belsarel.ultrarate.model.UltraRate

data class ReplyUltraRateRes(
    val meta: ReplyUltraRateMeta? = null,
    val data: UltraRate? = null
)
