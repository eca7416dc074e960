/*
 * Holds the details of a digital product payment as Moshi reads them from JSON, and can be passed
 * between Android components as a Parcelable. Every field is nullable; when a field is not
 * supplied, the Int fields take 0 and the String fields take null.
 */
package com.belsarel.mall.repository.network.model.res

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes out and restores each primary-constructor property, so a field added to the
 * constructor also travels through parcels.
 */
@Parcelize
data class DigitalUpdatePaymentData(
    @Json(name = "productId")
    val productId: String? = null,

    @Json(name = "orderReferenceNumber")
    val orderReferenceNumber: String? = null,

    @Json(name = "productDescription")
    val productDescription: String? = null,

    @Json(name = "quantity")
    val quantity: Int? = 0,

    @Json(name = "markupPrice")
    val markupPrice: Int? = 0,

    @Json(name = "productName")
    val productName: String? = null,

    @Json(name = "productCode")
    val productCode: String? = null,

    @Json(name = "productPrice")
    val productPrice: Int? = 0,

    @Json(name = "transactionReference")
    val transactionReference: String? = null,

    @Json(name = "productVendor")
    val productVendor: String? = null,

    @Json(name = "transactionType")
    val transactionType: String? = null,

    @Json(name = "productServiceId")
    val productServiceId: String? = null,

    @Json(name = "transactionDate")
    val transactionDate: String? = null,

    @Json(name = "topUpCode")
    val topUpCode: String? = null
) : Parcelable
