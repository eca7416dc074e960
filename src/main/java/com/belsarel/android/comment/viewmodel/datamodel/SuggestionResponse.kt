/*
 * Moshi model wrapping the JSON data array as a list of suggested Users.
 */
package com.belsarel.android.comment.viewmodel.datamodel

import com.squareup.moshi.Json
import com.belsarel.core_lib.model.User

data class SuggestionResponse (
    @Json(name = "data")
    val data: List<User>
)
