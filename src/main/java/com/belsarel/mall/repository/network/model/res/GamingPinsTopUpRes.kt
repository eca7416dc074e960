/*
 * Describes one gaming-pins top-up product record as read from JSON, with each property bound to a
 * same-named key through Moshi's @Json annotation.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Only id and vendor lack defaults, so constructing it in code must pass them, though null is
 * allowed. Elsewhere status defaults to "INACTIVE", amount, discount, the shares and failedCount
 * to 0, and fee to null. Every property is a nullable var, so readers must handle null.
 */
data class GamingPinsTopUpRes(
    @Json(name = "id")
    var id: String?,
    @Json(name = "vendor")
    var vendor: String?,
    @Json(name = "imageUrl")
    var imageUrl: String?= null,
    @Json(name = "type")
    var type: String?= null,
    @Json(name = "productCode")
    var productCode: String?= null,
    @Json(name = "description")
    var description: String?= null,
    @Json(name = "airtimeProductCode")
    var airtimeProductCode: String?= null,
    @Json(name = "j6wProductCode")
    var j6wProductCode: String?= null,
    @Json(name = "details")
    var details: String?= null,
    @Json(name = "amount")
    var amount: Int?= 0,
    @Json(name = "serviceId")
    var serviceId: String?= null,
    @Json(name = "fee")
    var fee: Int?= null,
    @Json(name = "discount")
    var discount: Int?= 0,
    @Json(name = "agentShare")
    var agentShare: Int?= 0,
    @Json(name = "rdShare")
    var rdShare: Int?= 0,
    @Json(name = "pdShare")
    var pdShare: Int?= 0,
    @Json(name = "status")
    var status: String?= "INACTIVE",
    @Json(name = "failedCount")
    var failedCount: Int?= 0,
    @Json(name = "isDeleted")
    var isDeleted: Boolean?= false,
    @Json(name = "createdAt")
    var createdAt: String?= null,
    @Json(name = "updatedAt")
    var updatedAt: String?= null
)
