/*
 * Holds one gaming-pins history entry, with each property read from the JSON key of the same name
 * through Moshi's @Json annotation.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Every property is nullable, but only ePinsTransaction lacks a default, so Kotlin callers must
 * pass it; orderStatus defaults to a GamingPinsOrderStatus built with no arguments.
 */
data class GamingPinsHistoryDataRes(
    @Json(name = "orderReferenceNumber")
    val orderReferenceNumber: String? = "",
    @Json(name = "isFavorite")
    val isFavorite: Boolean? = false,
    @Json(name = "userId")
    val userId: String? = "",
    @Json(name = "username")
    val username: String? = "",
    @Json(name = "gemTransactionNumber")
    val gemTransactionNumber: String? = "",
    @Json(name = "ePinsTransaction")
    val ePinsTransaction: GamingPinsTransactionData?,
    @Json(name = "orderStatus")
    val orderStatus: GamingPinsOrderStatus? = GamingPinsOrderStatus()

)
