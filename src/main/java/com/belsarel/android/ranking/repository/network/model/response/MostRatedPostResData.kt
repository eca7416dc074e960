/*
 * Ranking payload with a leader list, a single post and the next update time kept as a raw string,
 * each defaulting to null when absent.
 */
package com.belsarel.android.ranking.repository.network.model.response

import com.squareup.moshi.Json
import com.belsarel.android.ranking.ui.ranking.model.MostRatedPost

data class MostRatedPostResData (
    @Json(name = "leaders") var leaders: List<MostRatedPost>? = null ,
    @Json(name = "post") var post : MostRatedPost? = null,
    @Json(name = "nextUpdateTime") val nextUpdateTime: String? = null
)
