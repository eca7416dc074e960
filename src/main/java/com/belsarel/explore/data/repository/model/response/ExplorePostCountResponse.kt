/*
 * Holds four nullable Long counters (comment, rate, rateSent, repost), each defaulting to zero.
 */
package com.belsarel.explore.data.repository.model.response

data class ExplorePostCountResponse (
        var comment: Long? = 0,
        var rate: Long? = 0,
        var rateSent: Long? = 0,
        var repost: Long? = 0
)
