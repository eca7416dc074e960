/*
 * Moshi maps the JSON keys url and lastModifiedDate here; absent keys default to null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class AddressesData
(
  @Json(name = "url") val url: String? = null,
  @Json(name = "lastModifiedDate") val lastModifiedDate: String? = null

)
