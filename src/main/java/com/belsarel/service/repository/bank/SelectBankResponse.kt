/*
 * Carries optional bank metadata alongside a list of bank entries.
 */
package com.belsarel.service.repository.bank

/**
 * Both properties are mutable, and data starts empty but accepts null.
 */
data class SelectBankResponse(
    var meta: BankMeta? = null,
    var data: List<BankData>? = emptyList()
)
