/*
 * Gives the UI one shipment's details as LiveData. The repository is called on the IO dispatcher,
 * the shipment it returns is copied field by field into a ShipmentDetailsModel, and observers see
 * a loading state followed by either success or error. Without a constructor argument, the view
 * model creates its own GroceryOrderRepository.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.repository.GroceryOrderRepository
import com.belsarel.mall.ui.shipmentdetails.ShipmentDetailsModel
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GroceryShipmentDetailsViewModel(
    val groceryOrderRepository: GroceryOrderRepository = GroceryOrderRepository()
) : ViewModel() {
    /**
     * Each call returns a new LiveData with its own block, so calling again repeats the repository
     * request instead of reusing an earlier result.
     */
    fun getShipmentDetails(shipmentId: String)
            : LiveData<Resource<ShipmentDetailsModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            // If the response takes more than 30000 ms (30 seconds), withTimeout throws a
            // TimeoutCancellationException, and the catch below reports it as an error result.
            withTimeout(30000L) {
                val response = groceryOrderRepository.getShipmentDetails(shipmentId)
                // When the response has no shipment, an exception is thrown so the catch below
                // emits an error result.
                response.shipment?.let {
                    val shipmentDetailsModel = ShipmentDetailsModel(
                        id = it.id,
                        orderReferenceNumber = it.orderReferenceNumber,
                        logisticsName = it.logisticsName,
                        trackingNumber = it.trackingNumber,
                        trackingUrl = it.trackingUrl,
                        shippingCost = it.shippingCost,
                        sellerId = it.sellerId,
                        buyerId = it.buyerId,
                        createdAt = it.createdAt,
                        updatedAt = it.updatedAt,
                        orderCreatedAt = it.orderCreatedAt,
                        maxEstimatedDeliveryDays = it.maxEstimatedDeliveryDays,
                        orderedProducts = it.orderedProducts,
                        recipientAddress = it.recipientAddress
                    )
                    emit(Resource.success(shipmentDetailsModel))
                } ?: throw IllegalStateException("Shipment details missing from response")
            }
        } catch (exception: Exception) {
            // The timeout, the missing-shipment case and any repository exception all end here, as
            // an error that carries no data and follows the earlier loading state.
            emit(Resource.error(null, exception))
        }
    }
}
