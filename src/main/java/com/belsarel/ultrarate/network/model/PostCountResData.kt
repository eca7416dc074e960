/*
 * Counters for one post, all nullable. postId is the only var, so it can be reassigned after
 * parsing.
 */
package com.belsarel.ultrarate.network.model

public data class PostCountResData(
    var postId: Long? = null,
    val rate: Int? = null,
    val rating: Int? = null,
    val comment: Int? = null,
    val ultraRate: Int? = null,
    val ultraRateComments: Int? = null,
    val repost: Int? = null,
    val rateSent: Int? = null,
    val isFollowing: Boolean? = null
)
