/*
 * Carries an id, which defaults to zero, plus optional numeric and text passcodes.
 */
package com.belsarel.service.repository.bank

data class DeleteBankData(
    var id: Long = 0,
    var passcode: Int? = null,
    var stringPasscode: String? = null
)
