/*
 * Mutable holder of a charge response; each field is nullable yet defaults to an empty string,
 * false, zero or a new CustomerAccountData.
 */
package com.belsarel.service.repository.wallet

data class ChargeCustomerAccountResponse(

	var message: String? = "",

	var status: Boolean? = false,

	var statusCode: String? = "",

	var hasMorePages: Boolean? = false,

	var data: CustomerAccountData? = CustomerAccountData(),

	var count: Int? = 0
)
