/*
 * Holds a number-validation response that Moshi reads from the JSON keys "meta" and "data".
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Both fields are nullable vars, so callers must null-check them and may reassign them.
 */
data class NexmoNumberValidationRes(
    @Json(name = "meta") var meta: NexmoNumberValidationMetaRes?,
    @Json(name = "data") var data: NexmoNumberValidationDataRes?
)
