/*
 * Holds the nullable timestamp string that Moshi maps from the JSON "timestamp" field.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GroceryServiceableMeta(@Json(name = "timestamp") var timestamp:String? = null)
