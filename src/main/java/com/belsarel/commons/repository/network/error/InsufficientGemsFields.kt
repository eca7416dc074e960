/*
 * Amounts nested under an error body's fields key; each may be null.
 */
package com.belsarel.commons.repository.network.error

data class InsufficientGemsFields(
        val gemAmount: Long?,
        val neededAmount: Double?,
        val balance: Double?,
        val adCreditBalance: Long?
)
