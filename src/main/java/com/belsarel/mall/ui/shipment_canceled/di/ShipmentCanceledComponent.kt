/*
 * Declares injection into ShipmentCanceledFragment, with its bindings living as long as
 * ShipmentCanceledScope.
 */
package com.belsarel.mall.ui.shipment_canceled.di

import com.belsarel.mall.ui.shipment_canceled.ShipmentCanceledFragment

@ShipmentCanceledScope
interface ShipmentCanceledComponent {

    fun inject(shipmentCanceledFragment: ShipmentCanceledFragment)

}
