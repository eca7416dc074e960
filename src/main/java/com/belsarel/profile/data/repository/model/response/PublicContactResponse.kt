/*
 * Holds a public phone contact as received and maps it, or a list of it, to PublicPhoneNumber,
 * defaulting id to 0 and number to empty.
 */
package com.belsarel.profile.data.repository.model.response

import com.belsarel.profile.data.model.PublicPhoneNumber

data class PublicContactResponse(
    var id: Long? = null,
    var contactNumber: String? = null,
    var label: PublicContactLabelResponse? = null
)

fun PublicContactResponse?.toPhoneNumber(): PublicPhoneNumber {
    val response = this
    return if (response != null) {
        PublicPhoneNumber().apply {
            this.id = response.id ?: 0L
            this.contactNumber = response.contactNumber ?: ""
            // A null label goes through the nullable-receiver mapper and becomes a default label
            // rather than failing.
            this.label = response.label.toPhoneNumberLabel()
        }
    } else {
        PublicPhoneNumber()
    }
}

fun List<PublicContactResponse>?.toPhoneNumbers(): List<PublicPhoneNumber> {
    // A null list yields an empty list.
    return this?.map { it.toPhoneNumber() } ?: listOf()
}
