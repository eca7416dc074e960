/*
 * Gives the UI a shipment's history as LiveData. The repository is called on the IO dispatcher,
 * and observers see a loading state followed by either the list of history items or an error.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.repository.GroceryOrderRepository
import com.belsarel.mall.repository.network.model.res.GroceryShipmentHistoryDataResponse
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GroceryShipmentHistoryViewModel(
    val groceryOrderRepository: GroceryOrderRepository = GroceryOrderRepository()
) : ViewModel() {
    fun getShipmentHistory(shipmentId: String)
            : LiveData<Resource<List<GroceryShipmentHistoryDataResponse>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            // A request that runs past 30 seconds throws here and becomes an error result through
            // the catch below.
            withTimeout(30000L) {
                val response = groceryOrderRepository.getShipmentHistory(shipmentId)
                // The results field is used when it is non-null, and the data field is used only
                // when results is null.
                val shipmentHistoryItemsList = response.results ?: response.data
                emit(Resource.success(shipmentHistoryItemsList))
            }
        } catch (exception: Exception) {
            // An error carries no data, so after loading, observers receive only the exception.
            emit(Resource.error(null, exception))
        }
    }
}
