/*
 * Holds two mutable wallet flags, both false unless explicitly set.
 */
package com.belsarel.service.repository.wallet

data class WalletRoleData(
    var canSendGem : Boolean = false,
    var hasPasscode : Boolean = false,
)
