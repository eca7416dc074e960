/*
 * Mutable settings holder whose defaults turn every flag off and set flow version 2.
 */
package com.belsarel.service.repository.wallet

data class AppSettings(
    var allowMall: Boolean = false,
    var allowEncashment: Boolean = false,
    var allowBuyGem: Boolean = false,
    var buyGemFlowVersion: Int = 2
)
