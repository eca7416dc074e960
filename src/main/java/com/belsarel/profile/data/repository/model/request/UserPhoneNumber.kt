/*
 * Pairs a mobile number with a name; both default to empty strings.
 */
package com.belsarel.profile.data.repository.model.request

data class UserPhoneNumber(
    var mobileNumber: String = "",
    var name: String = "",
)
