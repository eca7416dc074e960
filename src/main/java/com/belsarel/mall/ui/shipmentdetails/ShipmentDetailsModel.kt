/*
 * Holds one shipment's details as read from JSON through Moshi, each property mapped by a @Json
 * name identical to its own.
 */
package com.belsarel.mall.ui.shipmentdetails

import com.squareup.moshi.Json
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.model.OrderedProduct

/**
 * Every property is nullable and defaults to null, so callers must handle missing values; cost and
 * dates stay raw strings, maxEstimatedDeliveryDays is the only number, and only recipientAddress
 * is var, so it can be replaced after construction.
 */
data class ShipmentDetailsModel(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "orderReferenceNumber")
    val orderReferenceNumber: String? = null,
    @Json(name = "logisticsName")
    val logisticsName: String? = null,
    @Json(name = "trackingNumber")
    val trackingNumber: String? = null,
    @Json(name = "trackingUrl")
    val trackingUrl: String? = null,
    @Json(name = "shippingCost")
    val shippingCost: String? = null,
    @Json(name = "sellerId")
    val sellerId: String? = null,
    @Json(name = "buyerId")
    val buyerId: String? = null,
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "orderCreatedAt")
    val orderCreatedAt: String? = null,
    @Json(name = "maxEstimatedDeliveryDays")
    val maxEstimatedDeliveryDays: Int? = null,
    @Json(name = "orderedProducts")
    val orderedProducts: List<OrderedProduct>? = null,
    @Json(name = "recipientAddress")
    var recipientAddress: Address? = null
)
