/*
 * Carries one nullable message string, which defaults to null when not given.
 */
package com.belsarel.mall.repository.network.model.res

data class GroceryShipmentHistoryRemarksResponse(
	val message: String? = null
)
