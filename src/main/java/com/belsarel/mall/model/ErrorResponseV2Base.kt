package com.belsarel.mall.model

import com.squareup.moshi.Json

/** The v2 error body: meta (timestamp, status code) and the error itself. */
data class ErrorResponseV2Base(
    @Json(name = "meta") var meta: ErrorMetaResponseV2? = null,
    @Json(name = "error") var error: ErrorResponseV2? = null
)

data class ErrorResponseV2(
    @Json(name = "code") var code: String? = null,
    @Json(name = "message") var message: String? = null,
    @Json(name = "details") var details: List<ErrorDetails>? = null
)
