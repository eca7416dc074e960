/*
 * Holds one canceled line item as Moshi reads it from JSON. It pairs the original order, product
 * and variation fields with the cancellation's own id, quantity, status, remark and timestamp.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class CanceledOrderData(
    @Json(name = "orderReferenceNumber")
    val orderReferenceNumber: String?,

    @Json(name = "createdAt")
    val createdAt: String?,

    @Json(name = "orderedProductId")
    val orderedProductId: Int?,

    @Json(name = "productId")
    val productId: Int?,

    @Json(name = "variationId")
    val variationId: Int? = 0,

    @Json(name = "productName")
    val productName: String?,

    @Json(name = "productDescription")
    val productDescription: String?,

    @Json(name = "coverImageUrl")
    val coverImageUrl: String? = null,

    @Json(name = "variationName")
    val variationName: String?,

    @Json(name = "variationImageUrl")
    val variationImageUrl: String?,

    @Json(name = "productPrice")
    val productPrice: Int?,

    @Json(name = "productMarkupPrice")
    val productMarkupPrice: Int?,

    @Json(name = "canceledOrderedProductId")
    val canceledOrderedProductId: String?,

    @Json(name = "canceledQuantity")
    val canceledQuantity: Int?,

    @Json(name = "canceledStatus")
    val canceledStatus: String?,

    @Json(name = "canceledStatusId")
    val canceledStatusId: String?,

    @Json(name = "canceledStatusRemark")
    val canceledStatusRemark: String?,

    @Json(name = "canceledCreatedAt")
    val canceledCreatedAt: String?
)
