/*
 * Groups a list of public contact numbers into one edit request.
 */
package com.belsarel.profile.data.repository.model.request

public data class EditPublicPhoneNumberRequest(
    val contactNumbers: List<PublicPhoneNumberRequest>,
)
