/*
 * Holds the phone numbers to check, and defaults to an empty list when none are given.
 */
package com.belsarel.profile.data.repository.model.request

data class UserPhoneNumberRequest(
    var numbersToCheck: List<UserPhoneNumber> = emptyList(),
)
