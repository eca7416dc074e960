/*
 * Moshi maps the metadata JSON's timestamp, statusCode and message keys onto nullable fields.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class NexmoNumberValidationMetaRes(

    @Json(name = "timestamp")
    var timestamp: String?,

    @Json(name = "statusCode")
    var statusCode: Int?,

    @Json(name = "message")
    var message: String?

)
