/*
 * Moshi-mapped response pairing a button label with a URL; both default to null when absent from
 * JSON.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class LinkUrl(
    @Json(name = "buttonText") val buttonText: String? = null,
    @Json(name = "url") val url: String? = null
)
