/*
 * Holds a grocery shipment history response whose list may arrive under either of two fields.
 */
package com.belsarel.mall.repository.network.model.res

data class GroceryShipmentHistoryResponse(
    val meta: GroceryShipmentHistoryMetaResponse? = null,
    val results: List<GroceryShipmentHistoryDataResponse>? = null,
    val data: List<GroceryShipmentHistoryDataResponse>? = null
) {
    fun getShipmentHistoryList(): List<GroceryShipmentHistoryDataResponse>? {
        // A non-empty data wins; otherwise results is returned as is, even when null or empty.
        return if (!data.isNullOrEmpty()) data else results
    }
}
