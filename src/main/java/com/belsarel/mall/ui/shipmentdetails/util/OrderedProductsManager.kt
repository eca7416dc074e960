/*
 * Matches ordered products against shipment or cancellation records by their ordered-product id.
 * It builds lists for the shipment details screens: products in a shipment, canceled copies with
 * the canceled quantity, canceled models with their latest status, and products still for
 * processing.
 */
package com.belsarel.mall.ui.shipmentdetails.util

import com.belsarel.mall.repository.model.CanceledProduct
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.repository.model.ShipmentProduct
import com.belsarel.mall.ui.shipment_canceled.adapter.CanceledProductModel
import com.belsarel.mall.util.extensions.getOrderStatus

object OrderedProductsManager {

    fun createShipmentProductsList(
        orderedProducts: List<OrderedProduct>,
        shipmentProductIds: List<ShipmentProduct>
    ): List<OrderedProduct> {
        // Output order and duplicates follow shipmentProductIds. If an id has no matching ordered
        // product, firstOrNull gives null and the cast to OrderedProduct throws.
        return shipmentProductIds.mapIndexed { _, product_id ->
            orderedProducts.firstOrNull {
                it.orderedProductId == product_id.productOrderedId
            } as OrderedProduct
        }.toMutableList()
    }

    fun createCanceledProductsList(
        orderedProducts: List<OrderedProduct>,
        canceledProducts: List<CanceledProduct>
    ): List<OrderedProduct> {
        val canceledProductsList = mutableListOf<OrderedProduct>()

        // The loops are nested, so each matching pair adds one entry. An id repeated in
        // orderedProducts yields repeated entries.
        canceledProducts.forEach { canceledProduct ->
            orderedProducts.forEach { orderedProduct ->
                if (canceledProduct.orderedProductId == orderedProduct.orderedProductId) {
                    // copy() makes a new object, so changing its quantity leaves the entry in
                    // orderedProducts untouched.
                    val product = orderedProduct.copy()
                    // For example, an order of 3 with 1 canceled yields a copy whose quantity is
                    // 1.
                    product.quantity = canceledProduct.quantity.toInt()
                    canceledProductsList.add(product)
                }
            }
        }

        return canceledProductsList
    }

    fun createCanceledProductsModelList(
        orderedProducts: List<OrderedProduct>,
        canceledProducts: List<CanceledProduct>
    ): List<CanceledProductModel> {
        val canceledProductsList = mutableListOf<CanceledProductModel>()

        canceledProducts.forEach { canceledProduct ->
            orderedProducts.forEach { orderedProduct ->
                if (canceledProduct.orderedProductId == orderedProduct.orderedProductId) {

                    val canceledHistories = canceledProduct.canceledProductStatusHistory
                    // The last history entry is used as the current cancel status. A null or empty
                    // history gives a null status.
                    val canceledHistory = if(canceledHistories != null) {
                        canceledHistories.lastOrNull()
                    } else null

                    canceledProductsList.add(CanceledProductModel(
                        orderedProduct = orderedProduct,
                        cancelStatus = canceledHistory
                    ))
                }
            }
        }

        return canceledProductsList
    }

    fun createOnProcessingProductsList(
        orderedProducts: List<OrderedProduct>
    ): List<OrderedProduct> {
        // A null quantity counts as 0 and is dropped. A product is kept only when its quantity is
        // above 0 and its current status maps to FOR_PROCESSING.
        return orderedProducts.filter { orderedProduct ->
            (orderedProduct.quantity ?: 0) > 0
                    && orderedProduct.currentStatus?.orderStatus.getOrderStatus() == com.belsarel.mall.ui.order.OrderStatusType.FOR_PROCESSING
        }
    }
}
