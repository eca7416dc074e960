/*
 * Mutable holder for registration results; every field has a default, and data starts as a new
 * RegData.
 */
package com.belsarel.service.repository.onboarding.model

data class RegistrationResponse(
    var count: Int = 0,
    var status: Boolean = false,
    var code: String? = "",
    var message: String? = null,
    var data: RegData? = RegData()
)
