/*
 * Label for a public phone number; both its id and its text may be null.
 */
package com.belsarel.profile.data.repository.model.request

public data class PublicPhoneNumberLabelRequest(
    var id: Long? = null,
    var label: String? = null,
)
