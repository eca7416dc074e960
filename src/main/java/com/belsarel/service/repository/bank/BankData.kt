/*
 * Mutable holder for an optional id and name, both null by default.
 */
package com.belsarel.service.repository.bank

/**
 * Equality, hashing and copy come from id and name together.
 */
data class BankData (
    var id : String? = null ,
    var name : String? = null
)
