/*
 * Scope annotation kept at runtime that ties bindings to one ShipmentCanceledComponent lifetime.
 */
package com.belsarel.mall.ui.shipment_canceled.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ShipmentCanceledScope
