/*
 * Scope annotation tying the shipment details component and its providers to one shared lifetime.
 */
package com.belsarel.mall.ui.shipmentdetails.di

import javax.inject.Scope

@Scope
annotation class ShipmentDetailsScope
