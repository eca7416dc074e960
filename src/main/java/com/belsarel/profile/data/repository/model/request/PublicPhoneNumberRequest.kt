/*
 * One public phone number with an optional id and label; every property defaults to null.
 */
package com.belsarel.profile.data.repository.model.request

public data class PublicPhoneNumberRequest(
    var id: Long? = null,
    var contactNumber: String? = null,
    var label: PublicPhoneNumberLabelRequest? = null,
)
