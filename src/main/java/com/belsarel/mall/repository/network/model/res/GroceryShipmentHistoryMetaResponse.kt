/*
 * Data holder whose only value, an optional timestamp string, defaults to null.
 */
package com.belsarel.mall.repository.network.model.res

data class GroceryShipmentHistoryMetaResponse(
    val timestamp: String? = null
)
