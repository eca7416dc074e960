/*
 * Holds a wallet role reply as nullable mutable fields, each defaulted, with nested
 * WalletRoleData.
 */
package com.belsarel.service.repository.wallet

/**
 * Defaults allow a no-argument instance, whose data is a fresh WalletRoleData.
 */
data class WalletRoleResposne (
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean? = false,
    var data: WalletRoleData? = com.belsarel.service.repository.wallet.WalletRoleData(),
    var count: Int? = 0
)
