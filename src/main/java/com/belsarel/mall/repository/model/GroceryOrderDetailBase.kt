/*
 * Moshi maps the JSON keys "meta" and "results" into these two nullable, mutable fields.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class GroceryOrderDetailBase(

    @Json(name= "meta")
    var meta: GroceryOrderMeta?,

    @Json(name= "results")
    var results: GroceryOrderDetailRes?,

)
