/*
 * Holds one wallet one-time-password response as a data class whose fields are all nullable.
 */
package com.belsarel.android.wallet.repository.network.response

/**
 * Only expiryTime, requestId and canGenerateOTP have defaults, so every other argument must be
 * passed, even as null.
 */
data class WalletOtpDataResponse(
    val expiryTime: String? = null,
    val requestId: String? = null,
    var type: String?,
    var reference: String?,
    var value: String?,
    var code: Int?,
    var ipAddress: String?,
    var device: String?,
    var remainingSeconds: Int?,
    var canGenerateOTP: Boolean? = false,
    var signedToken: String?
)
