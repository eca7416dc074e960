/*
 * Carries a category's id, name and url, mapped by Moshi from matching JSON keys.
 */
package com.belsarel.core_lib.service.repository.account

import com.squareup.moshi.Json

data class CategoryData(
    @Json(name = "id")
    var id: Long? = 0,
    @Json(name = "name")
    var name: String? = "",
    @Json(name = "url")
    var url: String? = ""
)
