/*
 * Moshi reads a digital order detail response into nullable meta and data parts.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * results is filled from the JSON key "data", not "results".
 */
data class DigitalOrderDetailRes(

        @Json(name = "meta")

        val meta: DigitalOrderHistoryMeta?,

        @Json(name = "data")

        val results: DigitalOrderHistoryData?

)
