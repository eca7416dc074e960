/*
 * Holds mutable on/off switches, all false by default, plus a flow version.
 */
package com.belsarel.service.repository.wallet

data class AndroidHuaweiSettings(
    var allowMall: Boolean = false,
    var allowEncashment: Boolean = false,
    var allowBuyGem: Boolean = false,
    var buyGemFlowVersion: Int = 2
)
