package com.belsarel.service.storage.model

/** One row of the address book; the first address is the primary one. */
data class AddressBookDataModel(
    var isFirst: Boolean = false
)
