package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/**
 * 応答の meta 情報
 */
data class FeatureCategoryMeta(
  @Json(name = "timestamp")
  var timestamp: String? = null,
  @Json(name = "total")
  var total: Int? = null,
  @Json(name = "limit")
  var limit: Int? = null,
  @Json(name = "currentPage")
  var currentPage: Int? = null,
  @Json(name = "totalPage")
  var totalPage: Int? = null,
  @Json(name = "hasNextPage")
  var hasNextPage: Boolean? = null,
  @Json(name = "sortedBy")
  var sortedBy: String? = null,
  @Json(name = "orderedBy")
  var orderedBy: String? = null,
)
