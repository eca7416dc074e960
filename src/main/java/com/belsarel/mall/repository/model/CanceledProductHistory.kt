/*
 * Holds one status entry of a product cancellation history, mapped from JSON keys by Moshi.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/**
 * Every field is nullable, and createdAt stays a raw string that is never parsed here.
 */
data class CanceledProductHistory(
    @Json(name = "status")
    var status: String?,
    @Json(name = "statusRemark")
    var statusRemark: String?,
    @Json(name = "createdAt")
    var createdAt: String?
)
