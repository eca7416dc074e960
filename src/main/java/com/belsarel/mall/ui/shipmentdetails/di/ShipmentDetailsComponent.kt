/*
 * Declares the entry point that injects a ShipmentDetailsFragment's dependencies within
 * ShipmentDetailsScope.
 */
package com.belsarel.mall.ui.shipmentdetails.di

import com.belsarel.mall.ui.shipmentdetails.ShipmentDetailsFragment

@ShipmentDetailsScope
interface ShipmentDetailsComponent {

    fun inject(shipmentDetailsFragment: ShipmentDetailsFragment)

}
