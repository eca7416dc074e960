/*
 * Holds a contact label as received, with every field nullable, and maps it or a list of it to
 * PublicPhoneNumberLabel.
 */
package com.belsarel.profile.data.repository.model.response

import com.belsarel.profile.data.model.PublicPhoneNumberLabel

data class PublicContactLabelResponse(
    var id: Long? = null,
    var label: String? = null,
    var isCustom: Boolean? = null
)

fun PublicContactLabelResponse?.toPhoneNumberLabel(): PublicPhoneNumberLabel {
    val response = this
    return if (response != null) {
        PublicPhoneNumberLabel().apply {
            this.id = response.id ?: 0L
            this.label = response.label ?: ""
            // A null or false isCustom both map to false.
            this.isCustom = response.isCustom == true
        }
    } else {
        PublicPhoneNumberLabel()
    }
}

fun List<PublicContactLabelResponse>?.toPhoneNumberLabels(): List<PublicPhoneNumberLabel> {
    // A null list yields an empty list; otherwise elements map one to one, keeping their order.
    return this?.map { it.toPhoneNumberLabel() } ?: listOf()
}
