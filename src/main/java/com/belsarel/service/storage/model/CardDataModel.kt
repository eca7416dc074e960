package com.belsarel.service.storage.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A saved payment card with its billing details; [isSelected] marks the one picked in the list. */
@Parcelize
data class CardDataModel(
    var id: String = "",
    var name: String? = null,
    var brand: String = "",
    var last4: String? = null,
    var currency: String? = null,
    var isSelected: Boolean = false,
    var email: String? = null,
    var phone: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var addressZip: String? = null,
    var addressCity: String? = null,
    var addressState: String? = null,
    var addressCountry: String? = null
) : Parcelable {
    /** [isSelected] under the name the card payment dialog gives it. */
    var selected: Boolean
        get() = isSelected
        @JvmName("markSelected")
        set(value) { isSelected = value }
}
