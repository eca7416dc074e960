/*
 * Holds a wallet settings reply; every field has a default, and data starts as an empty model
 * rather than null.
 */
package com.belsarel.service.repository.wallet

data class WalletSettingResponse(
    var message: String? =null,
    var status: Boolean =false,
    var statusCode: String? =null,
    var hasMorePage: Boolean =false,
    var data: WalletSettingDataModel? =WalletSettingDataModel(),
    var count: Int=0
)
