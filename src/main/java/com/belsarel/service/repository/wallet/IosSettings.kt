/*
 * Mutable holder of three boolean flags and one integer version.
 */
package com.belsarel.service.repository.wallet

/**
 * A no-argument instance has every flag false and version zero.
 */
data class IosSettings(
    var allowMall: Boolean = false,
    var allowEncashment: Boolean = false,
    var allowBuyGem: Boolean = false,
    var buyGemFlowVersion: Int = 0,
)
