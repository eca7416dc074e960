/*
 * Carries a post count read from the JSON key "postCount" through Moshi.
 */
package com.belsarel.service.repository.explore

import com.squareup.moshi.Json

data class HashTagCountData(

    @Json(name="postCount")
    var postCount : Long ? = 0L,

)
