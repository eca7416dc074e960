package com.belsarel.service.storage.model

/** A saved payment card; [isSelected] marks the one picked in the list. */
data class CardDataModel(
    var id: String = "",
    var name: String? = null,
    var brand: String = "",
    var last4: String? = null,
    var currency: String? = null,
    var isSelected: Boolean = false
)
