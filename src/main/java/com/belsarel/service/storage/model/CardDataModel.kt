package com.belsarel.service.storage.model

/** A saved payment card; [isSelected] marks the one picked in the list. */
data class CardDataModel(
    var id: String? = null,
    var name: String? = null,
    var brand: String? = null,
    var last4: String? = null,
    var currency: String? = null,
    var isSelected: Boolean = false
)
