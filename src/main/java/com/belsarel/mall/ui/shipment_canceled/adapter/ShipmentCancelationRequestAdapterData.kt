/*
 * Wraps an optional ordered product with a row kind, where FOOTER maps to 0 and CONTENT maps to 1.
 */
package com.belsarel.mall.ui.shipment_canceled.adapter

import com.belsarel.mall.repository.model.OrderedProduct

class ShipmentCancelationRequestAdapterData (
    val viewType: ViewType,
    val data: OrderedProduct?
) {

    enum class ViewType(val value: Int) {
        FOOTER(0),
        CONTENT(1),
    }

}
