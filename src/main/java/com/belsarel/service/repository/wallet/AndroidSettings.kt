/*
 * Mutable data class of Android flags, all off by default; buyGemFlowVersion defaults to 2.
 */
package com.belsarel.service.repository.wallet

data class AndroidSettings (
    var allowMall: Boolean = false,
    var allowEncashment: Boolean = false,
    var allowBuyGem: Boolean = false,
    var buyGemFlowVersion: Int = 2
)
