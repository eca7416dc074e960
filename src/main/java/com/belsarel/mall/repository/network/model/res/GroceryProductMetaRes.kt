/*
 * Holds paging and sorting metadata that Moshi parses from JSON, with each property matched to the
 * key named in its @Json annotation.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * All properties are nullable and default to null, so a missing or null key leaves that value null
 * instead of failing, and callers must null-check them.
 */
data class GroceryProductMetaRes(
	@Json(name="timestamp")
	val timestamp: String? = null,
	@Json(name="total")
	val total: Int? = null,
	@Json(name="limit")
	val limit: Int? = null,
	@Json(name="currentPage")
	val currentPage: Int? = null,
	@Json(name="totalPage")
	val totalPage: Int? = null,
	@Json(name="hasNextPage")
	val hasNextPage: Boolean? = null,
	@Json(name="sortedBy")
	val sortedBy: String? = null,
	@Json(name="orderedBy")
	val orderedBy: String? = null,
)
