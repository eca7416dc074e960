package com.belsarel.service.repository.user

/**
 * Asks whether a phone number is still free for an account.
 */
data class UserValidatePhoneNumberRequest(
    var phoneNumber: String? = null
)
