/*
 * Carries a request id and expiry time, each nullable and defaulting to null.
 */
package com.belsarel.android.onboarding.otp.repository.res

data class OtpDataResponse(
    val expiryTime: String? = null,
    val requestId: String? = null
)
