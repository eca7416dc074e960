/*
 * Data holder with three nullable fields, each defaulting to null, so any may be omitted.
 */
package com.belsarel.mall.repository.network.model.res

data class GroceryShipmentHistoryDataResponse(
    val status: String? = null,
    val remarks: GetShipmentHistoryRemarks? = null,
    val createdAt: String? = null
)
